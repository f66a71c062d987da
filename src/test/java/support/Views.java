package support;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.dorledor.R;

import java.util.ArrayList;
import java.util.List;

/** The views of a type under a root, in layout order. */
public final class Views {

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /** The binding of the fragment shown in an activity's R.id.container. */
    public static <T extends ViewDataBinding> T page(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0));
    }

    /** Lays the activity's window out until every text is shown on it. */
    public static void waitShown(Activity activity, String... texts) {
        final View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> {
            MainScreen.layout(root);
            for (String text : texts) if (MainScreen.shown(root, text) == null) return false;
            return true;
        });
    }

    /** How many rows a list lays out in a 1000 x 2000 frame. */
    public static int rows(android.support.v7.widget.RecyclerView list) {
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount();
    }

    /**
     * Draws the activity's window into target/NAME.png (the test class needs
     * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)}) and returns the file.
     */
    public static java.io.File screenshot(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File png = new java.io.File("target/" + name + ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
