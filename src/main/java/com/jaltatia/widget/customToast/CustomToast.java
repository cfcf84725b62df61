package com.jaltatia.widget.customToast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.decosmart.R;

/**
 * 自定义toast
 */
public class CustomToast {

    /**
     * Public and not final, so a change by any caller affects every later use.
     */
    public static int defaultDuration = 3 * 1000;

    /**
     * Make a toast with the custom layout that contains a text view.
     *
     * @param context  The context to use.
     * @param text     The text to display.  Can be formatted text.
     * @param duration How long to display the message.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the toast is returned with no view and the default duration.
        if (inflater != null) {
            // No parent is passed, so the layout attributes on the root of widget_toast are not
            // applied.
            View v = inflater.inflate(R.layout.widget_toast, null);
            TextView tv = v.findViewById(R.id.toast_tv);
            tv.setText(text);

            result.setView(v);
            result.setDuration(duration);
        }
        return result;
    }

    /**
     * Make a toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.
     */
    public static Toast makeToastFromResource(Context context, int resId, int duration) {
        // getText keeps any styling in the string resource.
        return makeToast(context, context.getResources().getText(resId), duration);
    }

}
