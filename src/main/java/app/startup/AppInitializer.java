/*
 * Discovers Initializer classes named in manifest metadata and creates each one after its
 * dependencies. A process-wide singleton keeps a map from initializer class to created result, so
 * each component is created at most once and later requests reuse the stored value. A set of
 * classes currently being created, shared through the recursion, detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The class responsible for finding, ordering dependencies, and initializing application
 * components at start up.
 */
public final class AppInitializer {

    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance, which
     * double-checked locking depends on.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public AppInitializer(Context context) {
        // Keeping the application context rather than the caller's means an activity passed in is
        // not retained by the singleton.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    public final void discover(Bundle metadata) {
        String providerName = mContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Only metadata entries whose value equals the startup provider string count.
                    // Other entries are skipped.
                    if (providerName.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // A class that exists but does not implement Initializer is silently
                        // ignored. A missing class ends discovery with StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends Initializer<?>> component = ((Class<? extends Initializer<?>>) clazz);
                            mDiscovered.add(component);
                        }
                    }
                }
                Iterator<Class<? extends Initializer<?>>> iterator = mDiscovered.iterator();
                while (iterator.hasNext()) {
                    Class<? extends Initializer<?>> component = iterator.next();
                    // One initializing set is shared across every discovered component, and
                    // entries are removed as each finishes, so it holds only the current
                    // dependency chain.
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object doInitialize(
            Class<? extends Initializer<?>> component,
            HashSet<Class<?>> initializing) {
        boolean isTracingEnabled = Trace.isEnabled();
        try {
            if (isTracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. Initializing A adds A, recursion into B
            // adds B, and B asks for A again, which is found here and throws.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Each initializer needs an accessible no-argument constructor. A failure here
                    // is wrapped below as StartupException.
                    Initializer<?> initializer = ((Initializer<?>) component.getDeclaredConstructor().newInstance());
                    List<Class<? extends Initializer<?>>> dependencies;
                    dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!mInitialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    // create runs only after every dependency has a stored result, so dependencies
                    // are always created first.
                    result = initializer.create(mContext);
                    initializing.remove(component);
                    // Storing the result makes later calls for this class return it from the else
                    // branch instead of creating it again.
                    mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    // Nested failures are rewrapped at each level. A cycle's IllegalStateException
                    // thrown inside B's dependency loop becomes a StartupException there, and A
                    // wraps that again.
                    throw new StartupException(throwable);
                }
            } else {
                result = mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
