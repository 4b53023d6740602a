// Stands in for the player engine's builder.
package exo;

import android.content.Context;

public final class PlayerBuilder {
    public final Context context;
    public final RenderersFactoryImpl renderersFactory;
    public boolean buildCalled;
    public ValueSupplier mediaSourceFactorySupplier;

    public PlayerBuilder(Context context, RenderersFactoryImpl renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
