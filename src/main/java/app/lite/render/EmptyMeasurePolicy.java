/*
 * Measures to exactly the width and height unpacked from the packed constraints j, ignores
 * measureInput, and reports the result with ActivityHolder.INSTANCE.
 */
package app.lite.render;

public final class EmptyMeasurePolicy implements layout.LayoutPolicy {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final androidx.emoji2.text.u15c9_2 measure(scope.MeasureContext context, input.MeasureInput measureInput, long j) {
        return results.MeasureResults.create(context, constraints.ConstraintValues.width(j), constraints.ConstraintValues.height(j), ActivityHolder.INSTANCE);
    }
}
