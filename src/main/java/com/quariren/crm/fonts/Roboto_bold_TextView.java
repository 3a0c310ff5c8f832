/*
 * Text view that uses Roboto Bold from the file named in the first font table row, under the app's
 * files directory. The bundled asset is used only when the table is empty.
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

public class Roboto_bold_TextView extends TextView {

    public Roboto_bold_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public Roboto_bold_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public Roboto_bold_TextView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        // Requires an existing DAO session, because no null check is made before the query.
        List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                .limit(1).list();

        if (!appFontTable.isEmpty()) {
            AppFontTable fontTable = appFontTable.get(0);
            // The stored name is resolved relative to context.getFilesDir(), the app's private
            // files directory.
            File file = new File(context.getFilesDir(), fontTable.getRoboto_Bold());
            //Only possible if file exist in this path, then assign other wise catch
            try {
                // A missing or unreadable file makes createFromFile throw. The exception is
                // printed, the view keeps its default typeface, and the asset is not tried.
                setTypeface(Typeface.createFromFile(file));
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            //Only for fallback is a fail
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Bold.ttf"));
        }
    }

}
