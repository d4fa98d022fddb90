/*
 * Static helpers used by the payment screens: alert dialogs that are skipped when the activity is
 * finishing, a progress dialog, reading a stream into a string, running chmod through the shell,
 * and splitting key=value parameter strings into a JSONObject.
 */
package com.ixsatra.iuzb.user.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixsatra.iuzb.user.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class UiUtils {
    /**
     * Joins lines without separators, so "a\nb" becomes "ab"; on a read error it returns what was
     * read so far, and the stream is closed in every case.
     */
    public static String readStream(InputStream is) {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder buffer = new StringBuilder();
        String line = "";
        try {
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    public static void showAlertDialog(Activity context, String title, String msg,
                                       int icon) {
        // A dialog shown on a finishing activity's window can fail with a bad window token, so
        // nothing is shown then.
        if (!context.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(icon);
            builder.setTitle(title);
            builder.setMessage(msg);
            // A null listener means the confirm button only dismisses the dialog.
            builder.setPositiveButton(R.string.Ensure, null);
            builder.show();

        }
    }

    public static void showAlertDialogWithListener(Activity context, String title, String msg,
                                                   int icon, DialogInterface.OnClickListener listener) {
        if (!context.isFinishing()) {
            // Same as showAlertDialog, but themed with R.style.CustomBgTransparentDialog and
            // passing the confirm click to the caller's listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog);
            builder.setIcon(icon);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.Ensure, listener);
            builder.show();

        }
    }

    public static void chmodFile(String priority, String folderPath) {
        try {
            // Runtime.exec(String) splits the command on whitespace, so a path with spaces becomes
            // several arguments; the process is not waited for and its exit code is not checked.
            Runtime.getRuntime().exec("chmod" +" "+priority+" "+folderPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dialog already shown so the caller can dismiss it later.
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence title,
                                                    CharSequence message, boolean indeterminate, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void emptyHook(String content, String encode) {}

    /**
     * Splits params with splitString as a regex, then keeps everything after the first '=' as the
     * value, so "a=1&b=x=y" with "&" gives a=1 and b=x=y.
     */
    public static JSONObject parseParams(String params, String splitString)
    {
        JSONObject json = new JSONObject();
        try {
            String[] ss = params.split(splitString);
            for (int i = 0; i < ss.length; i++) {
                String[] temp = ss[i].split("=");
                // A piece with no '=' makes substring run past its end and throw; the catch then
                // stops parsing and the pairs added so far are returned.
                json.put(temp[0], ss[i].substring(temp[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
