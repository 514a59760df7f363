/*
 * Holds one shared ProvidedLocal created by Locals.create from ActivityBinding.INSTANCE.
 */
package app.lite.render;

import runtime.Locals;
import runtime.ProvidedLocal;

public abstract class ProviderHolder {
    public static final ProvidedLocal PROVIDER = Locals.create(ActivityBinding.INSTANCE);
}
