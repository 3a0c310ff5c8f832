/*
 * Shows one image from the launching intent's data URI, with the intent's "imageName" text in a
 * banner above it. The toolbar button takes its picture from the icon URL in the first stored
 * app-icon row and closes the screen when tapped. onCreate records the display width and height.
 * The nested pager adapter uses them as the target size when it decodes images from a list of path
 * strings. Each pager page is a padded, centered ImageView. When a page is destroyed it is removed
 * and its bitmap is recycled.
 */
package com.quariren.crm.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.GlobalMethods;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {
	/**
	 * Display size in pixels, set in onCreate; the adapter passes it as the requested size to
	 * GlobalMethods.decodeSampledBitmapFromUri.
	 */
	private int width, height;
	private String imgPaths;
	private String imgName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_preview_activity);
		height = getWindowManager().getDefaultDisplay().getHeight();
		width = getWindowManager().getDefaultDisplay().getWidth();
		TextView bannerTextView = (TextView) findViewById(R.id.bannerTextView);
		// The query is limited to one row. An empty table gets a blank AppIconTable so getIc108
		// can be called without a null check.
		List<AppIconTable> list = QuarirenApplication.getDaoSession()
				.getAppIconTableDao().queryBuilder().limit(1).list();
		AppIconTable appIconTable = null;
		if (!list.isEmpty()) {
			appIconTable = list.get(0);
		} else {
			appIconTable = new AppIconTable();
		}

		Picasso.with(this).load(appIconTable.getIc108())
				.placeholder(R.drawable.user_icon)
				.into((ImageView) findViewById(R.id.button2));
		bannerTextView.setVisibility(View.VISIBLE);
		getIntent().getIntExtra("current_position", 0);
		Uri imgPath = getIntent().getData();

		imgName = getIntent().getStringExtra("imageName");
		bannerTextView.setText(imgName);
		ImageView imageView = (ImageView) findViewById(R.id.image_view);
		try {
			// Loading the URI is wrapped so that a failure only prints the stack trace and leaves
			// the screen open.
			imageView.setImageURI(imgPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.button2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Pages are built on demand, and instantiateItem returns the ImageView itself as the page key,
	 * so isViewFromObject only compares identity.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<String> imagePaths;

		public ImagePagerAdapter(ArrayList<String> imagePaths) {
			this.imagePaths = imagePaths;
		}

		/**
		 * pos must be from 0 to size-1 or ArrayList throws. notifyDataSetChanged makes the pager
		 * read getCount again.
		 */
		public void removeEntery(int pos) {
			imagePaths.remove(pos);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((ImageView) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int pos) {
			Context context = PhotoPreviewActivity.this;
			ImageView imageView = new ImageView(PhotoPreviewActivity.this);
			int padding = context.getResources().getDimensionPixelSize(
					R.dimen.padding_medium);
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageBitmap(GlobalMethods.decodeSampledBitmapFromUri(
					imagePaths.get(pos), width, height));
			((ViewPager) container).addView(imageView, 0,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
			// The view is detached before its bitmap is recycled. The cast relies on the drawable
			// being the one set by setImageBitmap in instantiateItem.
			BitmapDrawable bd = (BitmapDrawable) ((ImageView) object)
					.getDrawable();
			bd.getBitmap().recycle();
		}
	}
}
