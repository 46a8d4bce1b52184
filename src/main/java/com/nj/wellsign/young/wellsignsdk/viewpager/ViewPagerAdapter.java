/*
 * Supplies a ViewPager with page views held in a list and, when given one, a matching list of
 * HandWriterView objects paired with them by position. Removing an item or calling clear recycles
 * each page's ink-layer bitmap and the view's page bitmap before the views go away.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and rebuild
 * its items. That is how clear and setListViews take effect on screen.
 */
package com.nj.wellsign.young.wellsignsdk.viewpager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nj.wellsign.young.quill.HandWriterView;
import com.nj.wellsign.young.quill.data.book.Book;
import com.nj.wellsign.young.quill.Page;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> listViews;
	private int size;
	private Book book;
	/**
	 * Indexed in step with listViews; when it is null or empty, destroyItem only detaches the view
	 * and frees nothing.
	 */
	private ArrayList<HandWriterView> listHandWriterViews;

	public ViewPagerAdapter(ArrayList<View> listViews) {
		this.listViews = listViews;

		size = listViews == null ? 0 : listViews.size();
	}
	public ViewPagerAdapter(ArrayList<View> listViews,Book book, ArrayList<HandWriterView> listHandWriterViews) {
		this.listViews = listViews;

		size = listViews == null ? 0 : listViews.size();
		this.book = book;
		this.listHandWriterViews = listHandWriterViews;
	}
	/**
	 * Stores the caller's list by reference and does not notify observers; the caller triggers
	 * notifyDataSetChanged to refresh the pager.
	 */
	public void setListViews(ArrayList<View> listViews) {
		this.listViews = listViews;

		size = listViews == null ? 0 : listViews.size();
	}

	@Override
	public int getCount() {// 返回数量
		return listViews == null ? 0 : listViews.size();
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void destroyItem(View container, int position, Object object) {// 销毁view对象
		try {
			// Without hand-writer views there are no bitmaps to free; only the page view is removed.
			if (listHandWriterViews == null || listHandWriterViews.size() == 0) {
				((ViewPager) container).removeView((View) object);
				return;
			}
			// A position beyond this list throws here and is caught below, which prints the trace
			// and skips the removal.
			HandWriterView hwv = listHandWriterViews.get(position);
			Page page = hwv.getPage();
			if (page != null) {
				if(page.getInkLayer() != null) {
					if(page.getInkLayer().getBitmap() != null) {
						page.getInkLayer().recycleBitmap();

					}
				}
			}
			if(hwv!=null) {
				if(hwv.pageBitmap != null && !hwv.pageBitmap.isRecycled()) {
					// The isRecycled check keeps the page bitmap from being recycled a second
					// time.
					hwv.recycleBitmap();
				}
			}

			((ViewPager) container).removeView(listViews.get(position));
			System.gc();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		return POSITION_NONE;
	}
	/**
	 * Frees bitmaps for every non-null hand-writer view, then empties both lists. Because they are
	 * the references passed in, the caller's lists are emptied too. getCount then returns 0 until
	 * setListViews supplies new views.
	 */
	public void clear() {
		if (listHandWriterViews == null || listHandWriterViews.size() == 0) {
			listHandWriterViews = null;
			listViews = null;
			this.notifyDataSetChanged();
			return;
		}
		for(int i = 0;i<listHandWriterViews.size();i++) {
			HandWriterView hwv = listHandWriterViews.get(i);
			if(hwv==null) {
				continue;
			}
			Page page = hwv.getPage();
			if (page != null) {
				if(page.getInkLayer() != null) {
					if(page.getInkLayer().getBitmap() != null) {
						page.getInkLayer().recycleBitmap();

					}
				}
			}
			if(hwv!=null) {
				if(hwv.pageBitmap != null && !hwv.pageBitmap.isRecycled()) {
					hwv.recycleBitmap();
				}
			}
		}

		// The lists are emptied before observers are notified, so the pager sees the new count.
		listViews.clear();
		listHandWriterViews.clear();
		listHandWriterViews = null;
		listViews = null;
		this.notifyDataSetChanged();
	}
	@Override
	public Object instantiateItem(View container, int position) {
		Log.e("instantiateItem",position+"");
		 // The view is inserted at index 0 of the container; an exception here is logged and the
		 // method still goes on to return a key.
		 try{
	            ((ViewPager)container).addView(listViews.get(position),0);//添加页卡
	        }catch (Exception e) { Log.e("adapter","exception："+e.getMessage());}
		if (listViews == null) {
			return null;
		} else if (listViews.size() == 0) {
			return null;
		}else {
			try {
				return listViews.get(position);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				return null;
			}
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {// 判断是否由对象生成界面
		// instantiateItem returns the view itself as the key, so an identity comparison matches
		// them.
		return (view == object);
	}

}
