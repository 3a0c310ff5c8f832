/*
 * Single-line edit text whose typeface is Roboto Light. The font is loaded from a file in the
 * app's private files directory, named by the first row of the font table. The bundled asset is
 * used when the DAO session or the table row is missing. Every constructor runs init after the
 * superclass setup.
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

public class Roboto_Light_Edittext extends EditText {

    public Roboto_Light_Edittext(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context);

    }

    public Roboto_Light_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public Roboto_Light_Edittext(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        if (QuarirenApplication.getDaoSession() != null) {
            // limit(1) reads at most one row, and only that row's file name is used.
            List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                    .limit(1).list();

            if (!appFontTable.isEmpty()) {
                AppFontTable fontTable = appFontTable.get(0);
                File file = new File(context.getFilesDir(), fontTable.getRoboto_Light());
                //Only possible if file exist in this path, then assign other wise catch
                try {
                    // If the file is missing or unreadable, createFromFile throws and the
                    // exception is only printed. The view then keeps its default typeface, and the
                    // asset is not tried on this path.
                    setTypeface(Typeface.createFromFile(file));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                //Only for fallback is a fail
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
            }
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Light.ttf"));
        }
        // Runs last on every path, so a subclass that wants several lines must undo it after
        // super() returns.
        setSingleLine();
    }
    
}
