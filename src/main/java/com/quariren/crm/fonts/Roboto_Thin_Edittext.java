/*
 * Single-line edit text that uses Roboto Thin from the file named in the first font table row,
 * found under the app's files directory. The bundled asset is used when the table has no rows.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

public class Roboto_Thin_Edittext extends EditText {

    public Roboto_Thin_Edittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public Roboto_Thin_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Roboto_Thin_Edittext(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        // The DAO session is read without a null check, so it must already exist when this view is
        // built.
        List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                .limit(1).list();

        if (!appFontTable.isEmpty()) {
            AppFontTable fontTable = appFontTable.get(0);
            File file = new File(context.getFilesDir(), fontTable.getRoboto_Thin());
            //Only possible if file exist in this path, then assign other wise catch
            try {
                // If the file cannot be loaded, the exception is printed and the default typeface
                // stays; the asset is not tried.
                setTypeface(Typeface.createFromFile(file));
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            //Only for fallback is a fail
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Thin.ttf"));
        }
        // Applied on both branches, after the typeface is set.
        setSingleLine();
    }

}
