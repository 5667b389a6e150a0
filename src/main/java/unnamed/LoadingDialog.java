/*
 * A dialog whose content is a bare ProgressBar; showLoading builds a fresh bar each time before
 * showing. The tests expect it gone once the page or list arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A dialog holding a spinner, shown while a page loads.
 */
public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context)
    {
        super(context);
    }

    public void showLoading()
    {
        setContentView(new ProgressBar(getContext()));
        show();
    }
}
