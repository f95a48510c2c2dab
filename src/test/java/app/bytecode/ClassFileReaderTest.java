/*
 * Checks that the class-file reader finds @JSONType on a class whose earlier runtime annotation
 * has a string-array value that the reader must skip.
 */
package app.bytecode;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.annotation.JSONType;

import org.junit.Test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The class annotation check reads past an earlier annotation and its values to @JSONType. */
public class ClassFileReaderTest {
    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag {
        String[] value();
    }

    @Tag({"first", "second"})
    @JSONType
    static final class Annotated {
    }

    @Test
    public void findsJsonTypeAfterAnotherAnnotation() throws Exception {
        TypeCollector collector = new TypeCollector();
        // No method has this name, so only the class annotation result is checked.
        collector.methodName = "absent";
        collector.parameterTypes = new Class[0];
        // Reads the compiled nested class from the test classpath.
        new ClassFileReader(getClass().getResourceAsStream("ClassFileReaderTest$Annotated.class"), true)
                .findMethodInfo(collector);
        assertTrue(collector.annotated);
    }
}
