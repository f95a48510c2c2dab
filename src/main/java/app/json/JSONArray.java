/*
 * A fastjson JSON value that also acts as a java.util.List by forwarding every List call to the
 * items list it wraps. The ArrayList constructor stores the given list itself, so changes show
 * through both, while clone copies it into a fresh ArrayList. set grows the list instead of
 * failing for index -1 or an index past the end. Deserialization either reads through
 * SafeObjectInputStream or reads normally and then runs fastjson's autotype check on element
 * classes.
 */
package app.json;

import static com.alibaba.fastjson.JSON.DEFAULT_PARSER_FEATURE;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class JSONArray extends JSON implements List<Object>, Cloneable, RandomAccess, Serializable {
    private static final long serialVersionUID = 1L;

    public final List<Object> items;
    public transient Type elementType;
    public transient Object value;

    public JSONArray() {
        items = new ArrayList<Object>();
    }

    /**
     * The caller's list becomes items directly and is not copied, so later changes on either side
     * are seen by both.
     */
    public JSONArray(ArrayList list) {
        this.items = list;
    }

    public JSONArray(int initialCapacity) {
        items = new ArrayList<Object>(initialCapacity);
    }

    @Override
    public boolean add(Object object) {
        return items.add(object);
    }

    @Override
    public boolean addAll(Collection<?> newItems) {
        return items.addAll(newItems);
    }

    @Override
    public ListIterator<Object> listIterator() {
        return items.listIterator();
    }

    @Override
    public boolean remove(Object object) {
        return items.remove(object);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public void add(int index, Object object) {
        items.add(index, object);
    }

    @Override
    public boolean addAll(int index, Collection<?> newItems) {
        return items.addAll(index, newItems);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return items.listIterator(index);
    }

    @Override
    public Object remove(int index) {
        return items.remove(index);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return items.toArray(array);
    }

    /**
     * Reads through SafeObjectInputStream when its fields are ready. Otherwise, or on
     * NotActiveException, it reads normally and passes each non-null element's class name with no
     * mapped class to ParserConfig.checkAutoType.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        SerialSupport.SafeObjectInputStream.ensureFields();
        if (SerialSupport.SafeObjectInputStream.fields != null && !SerialSupport.SafeObjectInputStream.fieldsError) {
            ObjectInputStream ois = new SerialSupport.SafeObjectInputStream(stream);
            try {
                ois.defaultReadObject();
                return;
            } catch (NotActiveException e) {
                // fall back to the default stream below
            }
        }
        stream.defaultReadObject();
        // This check runs only on the plain-stream path, because the safe-stream path returns
        // early above.
        for (Object obj : items) {
            if (obj == null) {
                continue;
            }
            String clsName = obj.getClass().getName();
            // Class names already in TypeUtils' mapping are skipped; any other name is passed to
            // the global ParserConfig with the default parser features.
            if (TypeUtils.getClassFromMapping(clsName) == null) {
                ParserConfig.global.checkAutoType(clsName, null, DEFAULT_PARSER_FEATURE);
            }
        }
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public Object clone() {
        // The new ArrayList is a shallow copy: adding to or removing from the clone leaves this
        // list alone, but both share the same element objects.
        return new JSONArray(new ArrayList<Object>(this.items));
    }

    @Override
    public boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> targets) {
        return items.containsAll(targets);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof JSONArray) {
            return items.equals(((JSONArray) object).items);
        }

        // For a non-JSONArray argument, the result is whatever items.equals returns, so a plain
        // List with the same elements compares equal.
        return items.equals(object);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int hashCode() {
        // Hashing items directly keeps this consistent with equals, which also compares equal to a
        // plain List with the same elements.
        return items.hashCode();
    }

    @Override
    public int indexOf(Object object) {
        return items.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return items.lastIndexOf(object);
    }

    @Override
    public boolean removeAll(Collection<?> range) {
        return items.removeAll(range);
    }

    @Override
    public boolean retainAll(Collection<?> range) {
        return items.retainAll(range);
    }

    @Override
    public Object set(int index, Object object) {
        // An index of -1 appends the object and returns null instead of throwing.
        if (index == -1) {
            items.add(object);
            return null;
        }
        // Past the end, the gap is padded with nulls. For example, with size 2, set(5, x) adds
        // nulls at 2, 3 and 4 and then x at 5, while set(2, x) just appends; both return null.
        if (items.size() <= index) {
            for (int i = items.size(); i < index; i++) {
                items.add(null);
            }
            items.add(object);
            return null;
        }
        return items.set(index, object);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<Object> subList(int start, int end) {
        // The result is a view over items, so changes through it change this array.
        return items.subList(start, end);
    }
}
