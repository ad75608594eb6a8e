package com.ellevan.dangcaphd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.model.ItemSlide;
import com.ellevan.dangcaphd.utils.MyImageLoadListener;

import java.util.ArrayList;

import unnamed.SlideClickListener;

/**
 * Description: Slides adapter
 */
public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<ItemSlide> slides = new ArrayList<ItemSlide>();
    private Context context = null;
    private boolean infiniteLoop = false;
    private int count = 0;

    /**
     * The caller's list is kept, not copied, so clearAll empties that list too.
     */
    public ImagePagerAdapter(Context context, ArrayList<ItemSlide> slides) {
        this.context = context;
        this.slides = slides;
        this.count = slides.size();
        this.infiniteLoop = false;
    }

    // Accessor used by the slide click listener
    public static OnItemPagerClick getItemPagerClick(ImagePagerAdapter adapter) {
        // Returns null until setItemPagerClick has been called.
        return adapter.itemPagerClick;
    }

    /**
     * With infiniteLoop on, the pager reports Integer.MAX_VALUE pages instead of the slide count.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return infiniteLoop ? Integer.MAX_VALUE : slides.size();
    }

    public ItemSlide getItem(int position) {
        return slides.get(position % slides.size());
    }

    /**
     * @return the infiniteLoop
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    /**
     * @param infiniteLoop the infiniteLoop to set
     */
    public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches by identity, because instantiateItem returns the inflated view as its key
        // object.
        return arg0 == ((RelativeLayout) arg1);
    }

    // Destroy, Instantiate is used for load next picture
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The root of item_slide must be a RelativeLayout, since isViewFromObject and destroyItem
        // cast the key to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slide, null);

        ImageView slideView = (ImageView) view.findViewById(R.id.slide_image);
        TextView nameView = (TextView) view.findViewById(R.id.slide_name);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);

        // Get item by position; with infiniteLoop on, the pages repeat the slides in turn
        ItemSlide slide = slides.get(position % slides.size());

        // Assign value to title and slide image url
        String name = slide.getName();
        nameView.setText(name);
        // Add on click item slide listener
        slideView.setOnClickListener(new SlideClickListener(this, slide));

        // The image stays hidden until a load runs; with a null or empty URL no load starts and it
        // stays hidden.
        slideView.setVisibility(View.INVISIBLE);
        // Load image
        String imageUrl = slide.getImage();
        if (slide.getImage() != null && !slide.getImage().equals("")) {
            ImageLoader.getInstance().displayImage(imageUrl, slideView, MyImageLoadListener.options, new MyImageLoadListener(progressBar));
        }

        ((ViewPager) container).addView(view);

        // The view itself is the key object the pager passes back to isViewFromObject and
        // destroyItem.
        return view;
    }

    // Destroy, Instantiate is used for load next picture
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }


    /**
     * Clears the shared slide list and tells the pager so it can drop the pages it shows.
     */
    public void clearAll() {
        slides.clear();
        notifyDataSetChanged();
    }

    /**
     * A listener to be invoked when a item in pager is clicked.
     */
    public interface OnItemPagerClick {
        void onItemClick(ItemSlide item);
    }

    private OnItemPagerClick itemPagerClick;

    public void setItemPagerClick(OnItemPagerClick setListener) {
        itemPagerClick = setListener;
    }

}
