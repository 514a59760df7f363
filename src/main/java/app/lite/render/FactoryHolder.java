/*
 * Abstract holder whose subclasses supply a factory.Factory through getFactory.
 */
package app.lite.render;

public abstract class FactoryHolder {
    public abstract factory.Factory getFactory();
}
