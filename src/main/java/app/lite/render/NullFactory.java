/*
 * Singleton FactoryHolder whose getFactory always returns null, so callers must handle having no
 * factory.
 */
package app.lite.render;

public final class NullFactory extends FactoryHolder {
    public static final NullFactory INSTANCE = new NullFactory();

    @Override
    public final factory.Factory getFactory() {
        return null;
    }
}
