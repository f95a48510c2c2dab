/*
 * Stand-in for the Facebook share SDK's CameraEffectTextures (facebook-share, not on the build's path), as the app's
 * merged share-parameter code reads it: public fields in place of getters.
 */
package share;

import android.os.Bundle;

public class CameraEffectTextures {
    public Bundle textures;
}
