/*
 * Text view that uses Roboto Medium from the downloaded file named in the font table, with the
 * bundled asset as fallback. The whole lookup is wrapped in a try block. A null DAO session or a
 * failing query therefore lands in the outer catch, which loads the asset.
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

public class Roboto_Medium_Textview extends TextView {

    
    public Roboto_Medium_Textview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Roboto_Medium_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public Roboto_Medium_Textview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        try {
            // The DAO session is not checked for null here. If it is null, this call throws and
            // the outer catch applies the asset.
            List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                    .limit(1).list();

            if (!appFontTable.isEmpty()) {
                AppFontTable fontTable = appFontTable.get(0);
                File file = new File(context.getFilesDir(), fontTable.getRoboto_Medium());
                //Only possible if file exist in this path, then assign other wise catch
                try {
                    // A missing file takes the asset. A file that exists but cannot be loaded
                    // makes createFromFile throw; the inner catch only prints this, and the view
                    // keeps its default typeface.
                    if (file.exists()){
                        setTypeface(Typeface.createFromFile(file));
                    } else {
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //Only for fallback is a fail
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
            }
        } catch (Exception e) {
            // Also catches failures outside the inner try, such as a null file name in the table
            // row, which makes the File constructor throw.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
        }
    }

}
