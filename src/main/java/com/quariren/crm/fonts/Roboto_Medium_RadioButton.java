package com.quariren.crm.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppFontTable;

import java.io.File;
import java.util.List;

/**
 * Radio button using the downloaded Roboto Medium file, with the bundled asset used only when the
 * font table has no rows or its DAO session is not yet available.
 */
public class Roboto_Medium_RadioButton extends RadioButton {

    public Roboto_Medium_RadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public Roboto_Medium_RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public Roboto_Medium_RadioButton(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        // Before the DAO session exists, the bundled asset is used.
        if (QuarirenApplication.getDaoSession() == null) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
            return;
        }
        List<AppFontTable> appFontTable = QuarirenApplication.getDaoSession().getAppFontTableDao().queryBuilder()
                .limit(1).list();

        if (!appFontTable.isEmpty()) {
            AppFontTable fontTable = appFontTable.get(0);
            File file = new File(context.getFilesDir(), fontTable.getRoboto_Medium());
            //Only possible if file exist in this path, then assign other wise catch
            try {
                // A bad or missing file is only logged, leaving the default typeface and not the
                // asset.
                setTypeface(Typeface.createFromFile(file));
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            //Only for fallback is a fail
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf"));
        }
    }

}
