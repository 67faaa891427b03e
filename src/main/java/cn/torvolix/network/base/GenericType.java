package cn.torvolix.network.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a class binds on its generic superclass.
 */
public class GenericType {

    public interface TypeVisitor {
        void visit(Type type);
    }

    /**
     * Walks up from cls to the first superclass that is given type arguments and visits each of
     * them in order, e.g. Foo extends Base<A, B> visits A then B.
     */
    public static void forEachTypeArgument(Class cls, TypeVisitor visitor) {
        for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    visitor.visit(arg);
                }
                return;
            }
        }
    }
}
