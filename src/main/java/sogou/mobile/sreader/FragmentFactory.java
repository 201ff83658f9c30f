/*
 * Maps each MainTab to its fragment singleton through getInstance. A tab without a case, or a
 * getInstance that returns null, raises a RuntimeException naming the type, and a null type fails
 * at the switch.
 */
package sogou.mobile.sreader;

import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.category.CategoryWebFragment;
import sogou.mobile.sreader.mystory.MyStoryMainFragment;
import sogou.mobile.sreader.store.StoreWebFragment;
import sogou.mobile.sreader.ui.MainTab;

public class FragmentFactory {

	public static BaseFragment createFragment(MainTab type) {
		BaseFragment bf = null;
		switch (type) {
		case SHELF:
			bf = ShelfMainFragment.getInstance();
			break;
		case STORE:
			bf = StoreWebFragment.getInstance();
			break;
		case CATEGORY:
			bf = CategoryWebFragment.getInstance();
			break;
		case MYSTORY:
			bf = MyStoryMainFragment.getInstance();
			break;
		default:
			break;
		}
		if (bf == null) {
			throw new RuntimeException("Can`t create Fragment Type:" + type);
		}
		return bf;
	}
}
