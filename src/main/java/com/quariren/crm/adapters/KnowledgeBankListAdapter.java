/*
 * Lists knowledge-bank documents in a RecyclerView. Each row shows a 1-based index, the title, a
 * type icon chosen by extension and a download icon. The download icon depends on whether a stored
 * row with the same FileID has a local URL. Icon URLs come from the first AppIconTable row, loaded
 * when holders are created, and Picasso draws them into DrawableTarget objects. Download-icon taps
 * reach the subclass's onListSelecion with URL, position and downloaded flag read back from view
 * tags. The send icon opens an email dialog with this adapter as its listener.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomEmailDilog;
import com.quariren.crm.interfaces.EmailIdListner;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Subclasses supply onListSelecion, which receives every download-icon tap.
 */
public abstract class KnowledgeBankListAdapter extends RecyclerView.Adapter<KnowledgeBankListAdapter.MyViewHolder> implements AppConts, EmailIdListner {
    private List<knowledgeBankTable> callForCollectionList = new ArrayList<>();
    private AppIconTable appIconTable;
    public ImageView iv_downloadView;
    public ImageView iv_mimeType;
    public TextView tv_fileName;
    public TextView tv_index;

    private final Context context;

    /**
     * Builds the FileID lookup once, with a placeholder parameter that each bind replaces, and one
     * click listener shared by every download icon. greenDAO ties a built Query to the thread that
     * created it, so construction and binding must happen on the same thread.
     */
    protected KnowledgeBankListAdapter(List<knowledgeBankTable> callForCollectionList, Context context) {
        this.callForCollectionList = callForCollectionList;
        this.knowledgeTableQuery = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao()
                .queryBuilder().where(knowledgeBankTableDao.Properties.FileID.eq("?"))
                .build();
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the int position tag into text, so 3 becomes "3", and turns
                // a missing tag into "null".
                onListSelecion(v, String.valueOf(v.getTag(R.string.docUrl)), String.valueOf(v.getTag(R.string.position)), String.valueOf(v.getTag(R.string.isDownloaded)));
            }
        };
        this.context = context;
    }

    private View.OnClickListener onListSelectedListener;
    private Query<knowledgeBankTable> knowledgeTableQuery;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fileName, tv_index;
        ImageView iv_mimeType, iv_downloadView, iv_sendView;


        public MyViewHolder(View view) {
            super(view);
            tv_fileName = (TextView) view.findViewById(R.id.tv_fileName);
            iv_mimeType = (ImageView) view.findViewById(R.id.iv_mimeType);
            iv_downloadView = (ImageView) view.findViewById(R.id.iv_downloadView);
            iv_sendView = (ImageView) view.findViewById(R.id.iv_sendView);
            tv_index = (TextView) view.findViewById(R.id.tv_index);

            tv_fileName.setTextColor(ColorUtil.getInstance().getC4());

            tv_fileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_fileName.setSelected(true);
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.knowledge_bank_list_adapter, parent, false);
        // Falls back to an empty AppIconTable so getMimeType and the download icons can still call
        // its getters.
        List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTableList.isEmpty()) {
            appIconTable = appIconTableList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final knowledgeBankTable collectionList = callForCollectionList.get(position);
        holder.tv_fileName.setText(collectionList.getDocTitle());
        DrawableTarget imgTarget = new DrawableTarget(context, holder.iv_mimeType);
        Picasso.with(context)
                .load(getMimeType(collectionList.getDocFileType()))
                .placeholder(R.drawable.user_icon)
                .into(imgTarget);

        // Reuses the prepared query by setting parameter 0 to this row's FileID. unique() yields
        // null when no row matches.
        knowledgeTableQuery.setParameter(0, collectionList.getFileID());

        knowledgeBankTable table = knowledgeTableQuery.unique();

        DrawableTarget downloadTartget = new DrawableTarget(context, holder.iv_downloadView);

        // A matching row with a non-empty local URL counts as downloaded, which gives the getIc25
        // icon and tag "Y". Anything else gives getIc5 and "N".
        if (table != null && (!TextUtils.isEmpty(table.getLocalUrl()))) {
            Picasso.with(context)
                    .load(appIconTable.getIc25())
                    .placeholder(R.drawable.user_icon)
                    .into(downloadTartget);
            holder.iv_downloadView.setTag(R.string.isDownloaded,"Y");
        } else {
            Picasso.with(context)
                    .load(appIconTable.getIc5())
                    .placeholder(R.drawable.user_icon)
                    .into(downloadTartget);
            holder.iv_downloadView.setTag(R.string.isDownloaded,"N");
        }

        // The shared listener reads these tags on a tap, so they are reset on every bind to follow
        // view recycling.
        holder.iv_downloadView.setTag(R.string.docUrl, collectionList.getDocURL());
        holder.iv_downloadView.setTag(R.string.position, position);
        holder.iv_downloadView.setOnClickListener(onListSelectedListener);

        // Only the exact string "FALSE" hides the send icon. "false" or any other value keeps it
        // visible.
        if (AppConfig.getInstance().getDocumentShareAllow().equals("FALSE")) {
            holder.iv_sendView.setVisibility(View.GONE);
        } else {
            holder.iv_sendView.setVisibility(View.VISIBLE);
        }


        holder.iv_sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the row's document id and reports back to this adapter as
                // its EmailIdListner.
                CustomEmailDilog customEmailDilog = new CustomEmailDilog(context, "EmailId", context.getString(R.string.submit), KnowledgeBankListAdapter.this, collectionList.getDocId());
                customEmailDilog.show();
            }
        });
        // Positions are shown 1-based, so position 0 reads "1.".
        holder.tv_index.setText((position + 1) + ".");
    }

    /**
     * Returns an icon URL, not a MIME type, chosen by the extension with its dot, ignoring case.
     * ".doc" and ".docx" give getIc4, ".JPEG" gives getIc12, and any unlisted extension, such as
     * ".xlsx" or ".pptx", gives getIc14. The trailing else belongs to the outer if, because the
     * inner chain has no braces. extension must not be null.
     */
    private String getMimeType(String extension) {
        String mimeType = "";
        if (!(extension.equalsIgnoreCase(".doc")) && !extension.equalsIgnoreCase(".docx"))
            if (extension.equalsIgnoreCase(".pdf"))
                mimeType = appIconTable.getIc16();
            else if (extension.equalsIgnoreCase(".gif"))
                mimeType = appIconTable.getIc6();
            else if ((extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".jpeg")))
                mimeType = appIconTable.getIc12();
            else if (extension.equalsIgnoreCase(".png"))
                mimeType = appIconTable.getIc17();
            else if (extension.equalsIgnoreCase(".ppt"))
                mimeType = appIconTable.getIc18();
            else if (extension.equalsIgnoreCase(".rar"))
                mimeType = appIconTable.getIc20();
            else if (extension.equalsIgnoreCase(".zip"))
                mimeType = appIconTable.getIc27();
            else if (extension.equalsIgnoreCase(".xls"))
                mimeType = appIconTable.getIc26();
            else mimeType = appIconTable.getIc14();
        else mimeType = appIconTable.getIc4();
        return mimeType;
    }


    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public abstract void onListSelecion(View view, String path, String tag, String isDownloaded);
}
