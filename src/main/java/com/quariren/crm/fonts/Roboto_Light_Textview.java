/*
 * Text view that uses Roboto Light from a downloaded font file when that file is usable, and from
 * the bundled asset otherwise. The file name comes from the first row of the font table in the DAO
 * session, and the file is looked up under the app's files directory. Every failed check falls
 * back to the asset, so the view never keeps its default typeface.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Light_Textview extends AppCompatTextView {

    public Roboto_Light_Textview(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context);
    }

    public Roboto_Light_Textview(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context);

    }

    public Roboto_Light_Textview(Context context) {

        super(context);

        init(context);

    }

    private void init(Context context) {
        if (QuarirenApplication.getDaoSession() != null) {
            // Reads at most one row; only the first row's Roboto_Light name is used.
            List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                    .limit(1).list();

            if (!appFontTable.isEmpty()) {
                AppFontTable fontTable = appFontTable.get(0);
                File file = new File(context.getFilesDir(), fontTable.getRoboto_Light());
                // The file is checked before loading, so a missing file falls back to the asset
                // instead of making createFromFile throw.
                if (file.exists()){
                    // A file that exists but has zero length cannot hold a font, so the asset is
                    // used.
                    if(file.length()>0) {
                        setTypeface(Typeface.createFromFile(file));
                    } else {
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
                    }
                } else {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
                }
            } else {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
            }
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        }
    }
    
}
