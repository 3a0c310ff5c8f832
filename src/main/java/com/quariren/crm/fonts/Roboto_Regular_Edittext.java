package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

/**
 * Single-line edit text using the downloaded Roboto Regular file, with the bundled asset used only
 * for an empty or unavailable font table.
 */
public class Roboto_Regular_Edittext extends EditText {

    public Roboto_Regular_Edittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Roboto_Regular_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Regular_Edittext(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // A null DAO session leaves the list null, so the bundled asset is used.
        List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession() == null ? null
                : QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder().limit(1).list();

        if (appFontTable != null && !appFontTable.isEmpty()) {
            AppFontTable fontTable = appFontTable.get(0);
            File file = new File(context.getFilesDir(), fontTable.getRoboto_Regular());
            //Only possible if file exist in this path, then assign other wise catch
            try {
                // A load failure leaves the default typeface in place.
                setTypeface(Typeface.createFromFile(file));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //Only for fallback is a fail
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf"));
        }
        setSingleLine();
    }

}
