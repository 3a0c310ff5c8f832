/*
 * Text view that uses Roboto Regular from the downloaded file named in the first font table row.
 * The bundled asset is used when the DAO session is absent, the table is empty or the file has no
 * bytes. Any exception along the way is printed and also resolved with the asset.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Regular_Textview extends TextView {

    public Roboto_Regular_Textview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public Roboto_Regular_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Regular_Textview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        try {
            // Stays null when the DAO session is unavailable, which sends control to the asset
            // branch.
            List<AppFontTable> appFontTable = null;
            if (QuarirenApplication.getDaoSession() != null) {
                appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                        .limit(1).list();
            }
            if (appFontTable != null && !appFontTable.isEmpty()) {
                AppFontTable fontTable = appFontTable.get(0);
                File file = new File(context.getFilesDir(), fontTable.getRoboto_Regular());
                // File.length() returns 0 both for a missing file and for an empty one, so this
                // single test covers both cases.
                if (file.length() > 0) {
                    setTypeface(Typeface.createFromFile(file));
                } else {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
                }
            } else {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Loading the asset here means a file that fails to load still gives Roboto Regular
            // rather than the default typeface.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
        }
    }
}
