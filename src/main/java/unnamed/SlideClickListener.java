/*
 * Ties one slide to a view's click: the adapter's item-pager click listener, when one is set,
 * receives that slide.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.adapter.ImagePagerAdapter;
import com.ellevan.dangcaphd.model.ItemSlide;

public class SlideClickListener implements View.OnClickListener{

	private final ItemSlide slide;
	final ImagePagerAdapter adapter;
	
	public SlideClickListener(ImagePagerAdapter adapter, ItemSlide slide) {
		this.adapter = adapter;
		this.slide = slide;
	}
	
	@Override
	public void onClick(View v) {
		// When no listener is set on the adapter, the tap does nothing.
		if (ImagePagerAdapter.getItemPagerClick(adapter) != null) {
			ImagePagerAdapter.getItemPagerClick(adapter).onItemClick(slide);
		}
	}
	
}
