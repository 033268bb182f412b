/*
 * Builds empty enum collections for Gson from a declared generic type. With kind 0 it returns an
 * empty EnumSet of the element enum. With any other kind it returns an empty EnumMap keyed by the
 * first type argument. A raw or non-class type argument is reported through the composite handler.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    public final int kind;
    public final Type collectionType;

    public EnumCollectionConstructor(int i, Type type) {
        this.kind = i;
        this.collectionType = type;
    }

    @Override
    public final Object c() {
        // Any nonzero kind builds an EnumMap, so only 0 gives an EnumSet.
        if (this.kind != 0) {
            Type type = this.collectionType;
            // A raw EnumMap with no type arguments gives no key class, so it is rejected.
            if (!(type instanceof ParameterizedType)) {
                CompositeHandler.throwJsonIO(type, "Invalid EnumMap type: ");
                // Null is returned only if the error helper comes back without throwing.
                return null;
            }
            // For EnumMap<K,V>, index 0 is the key type K; for example EnumMap<Color,String>
            // yields Color.class.
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A wildcard or type variable is not a Class and goes to the error branch.
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            CompositeHandler.throwJsonIO(type, "Invalid EnumMap type: ");
            return null;
        }
        Type type3 = this.collectionType;
        if (!(type3 instanceof ParameterizedType)) {
            CompositeHandler.throwJsonIO(type3, "Invalid EnumSet type: ");
            return null;
        }
        // For EnumSet<E>, the only type argument is the element enum E.
        Type type4 = ((ParameterizedType) type3).getActualTypeArguments()[0];
        if (type4 instanceof Class) {
            return EnumSet.noneOf((Class) type4);
        }
        CompositeHandler.throwJsonIO(type3, "Invalid EnumSet type: ");
        return null;
    }
}
