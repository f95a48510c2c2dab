/*
 * Stand-in for fastjson's JSONObject.SecureObjectInputStream (com.alibaba:fastjson 1.2.83), which is
 * package-private there: the stream that app.json.JSONArray (a copy of fastjson's JSONArray) reads
 * itself through. It takes over the state of the stream it is given, and checks each class it
 * resolves with fastjson's auto-type check. Only the members JSONArray uses.
 */
package app.json;

import static com.alibaba.fastjson.JSON.DEFAULT_PARSER_FEATURE;

import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class SerialSupport {
    public static final class SafeObjectInputStream extends ObjectInputStream {
        /** ObjectInputStream's instance fields, opened for copying; null until ensureFields() opens them. */
        public static Field[] fields;
        /** Set when they cannot be opened (java.io is closed to reflection on JDK 9+). */
        public static volatile boolean fieldsError;

        public static void ensureFields() {
            if (fields != null || fieldsError) {
                return;
            }
            try {
                ArrayList<Field> found = new ArrayList<>();
                for (Field field : ObjectInputStream.class.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        found.add(field);
                    }
                }
                fields = found.toArray(new Field[0]);
            } catch (Throwable e) {
                fieldsError = true;
            }
        }

        public SafeObjectInputStream(ObjectInputStream in) throws IOException {
            super();
            try {
                for (Field field : fields) {
                    field.set(this, field.get(in));
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            ParserConfig.global.checkAutoType(desc.getName(), null, DEFAULT_PARSER_FEATURE);
            return super.resolveClass(desc);
        }
    }
}
