/*
 * Shows a drop menu over a full-size backdrop in one of two forms: an adapter-backed ListView
 * sized from the item count, or a column of inflated icon rows separated by one-pixel dividers.
 * Both forms sit in a FrameLayout over a panel background, and contentGroup points at whichever
 * view holds the items so the animations can target either. show never animates, while
 * showAnimatedAt remembers its animate flag so that a touch outside the content, or any key, later
 * dismisses the same way. dismiss either hides at once or runs a hide animation whose end calls
 * finishDismiss, which hides, calls the OnCancelListener with null and clears the dismissing flag.
 */
package sreader.sogou.mobile.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;

import sreader.sogou.mobile.base.util.ScreenUtils;

public class PopupMenu extends BasePopUpView {

    /**
     * Panel background behind the items; the show and hide animations scale it between 0 and 1 on
     * both axes.
     */
    private View listBackgroundView;
    private ListView listView;
    /**
     * The ListView in list mode or the row LinearLayout in icon mode; the animations drive its
     * alpha and layout animation.
     */
    private ViewGroup contentGroup;
    /**
     * Set only in icon mode, while listView is set only in list mode, so the list-only methods
     * need the adapter constructor.
     */
    private LinearLayout itemContainer;
    private DialogInterface.OnCancelListener cancelListener;
    private MenuItemListener itemClickListener;
    private Context context;
    /**
     * Item size in px. Icon mode fixes the height at 47 dp; list mode takes width and height as
     * given, with no dp conversion.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Row count times itemHeight; the icon dividers are not included.
     */
    private int totalHeight = 0;
    /**
     * True from the start of a dismiss until finishDismiss, which for an animated dismiss is the
     * end of the hide animation.
     */
    private boolean dismissing = false;
    /**
     * Kept so updateItems can inflate new rows from the same layout.
     */
    private int itemLayoutRes;
    /**
     * Row background resource ids by position; zero means the inflated row keeps its own
     * background.
     */
    private int firstIconBackground;
    private int middleIconBackground;
    private int lastIconBackground;
    private int firstTitleBackground;
    private int middleTitleBackground;
    private int lastTitleBackground;
    /**
     * A color resource id, resolved with getResources() each time rows are built, not an ARGB
     * value.
     */
    private int dividerColor;
    private int itemBackgroundRes;
    /**
     * Full-size backdrop added directly to this view; it fades in on an animated show and out on
     * an animated hide.
     */
    private View backgroundView;
    /**
     * Created on the first animated show and reused afterwards, since it is not tied to particular
     * child views.
     */
    private LayoutAnimationController layoutAnimation;

    /**
     * Built lazily by the play methods and set back to null by updateItems.
     */
    private AnimatorSet showAnimator = null;
    private AnimatorSet hideAnimator = null;

    public interface MenuItemListener {
        void onItemClick(View view, int position);
    }

    public PopupMenu(Context context, AdapterView.OnItemClickListener listener, BaseAdapter adapter,
            int width, int height) {
        super(context);
        this.context = context;
        // List mode: width and height are the pixel size of one item.
        this.itemWidth = width;
        this.itemHeight = height;
        addBackground();
        buildListMenu(context, listener, adapter);
    }

    /**
     * Pop up menu, show items with icons.
     * 
     * @param context
     * @param listener
     * @param strArray
     *            : icon txt
     * @param drawableArray
     *            : icon resource
     * @param itemLayoutRes
     *            : item view layout
     * @param width
     *            : dialog width
     * @param dividerColor
     *            : list divider color
     * @param itemBackgroundRes
     *            : list background resource
     */
    public PopupMenu(Context context, MenuItemListener listener, String[] strArray,
            int[] drawableArray, int itemLayoutRes, int width,
            int dividerColor, int itemBackgroundRes, int[] iconBackgroundArray, int[] titleBackgroundArray) {
        super(context);
        // Both arrays need at least three entries, read as first, middle and last; a shorter array
        // throws before anything is built.
        firstIconBackground  = iconBackgroundArray[0];
        middleIconBackground = iconBackgroundArray[1];
        lastIconBackground   = iconBackgroundArray[2];
        firstTitleBackground  = titleBackgroundArray[0];
        middleTitleBackground = titleBackgroundArray[1];
        lastTitleBackground   = titleBackgroundArray[2];
        this.context = context;
        this.itemWidth = width;
        this.itemBackgroundRes = itemBackgroundRes;
        this.dividerColor = dividerColor;
        // Row height is always 47 dp in icon mode.
        this.itemHeight = ScreenUtils.dpToPx(context, 47);
        addBackground();
        // All background and layout fields must be assigned before buildIconMenu, which reads them
        // for every row.
        this.itemLayoutRes = itemLayoutRes;
        buildIconMenu(context, listener, strArray, drawableArray, this.itemLayoutRes);
    }

    public void setOnItemClickListener(MenuItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Pop up menu, show items with icons.
     * 
     * @param context
     * @param listener
     * @param strArray
     *            : icon txt
     * @param drawableArray
     *            : icon resource
     * @param itemLayoutRes
     *            : item view layout
     */
    public PopupMenu(Context context, MenuItemListener listener,
            String[] strArray, int[] drawableArray, int itemLayoutRes,int[] iconBackgroundArray, int[] titleBackgroundArray) {
        // Uses a default width of 143 dp and goes through the width-taking constructor below,
        // which adds the default divider color and panel background.
        this(context, listener, strArray, drawableArray, itemLayoutRes,
        		ScreenUtils.dpToPx(context, 143), iconBackgroundArray, titleBackgroundArray);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PopupMenu(Context context, MenuItemListener listener,
            String[] strArray, int[] drawableArray, int itemLayoutRes,
            int dividerColor, int itemBackgroundRes, int[] iconBackgroundArray, int[] titleBackgroundArray) {
        // Same 143 dp default width, but with a divider color and panel background chosen by the
        // caller.
        this(context, listener, strArray, drawableArray, itemLayoutRes,
                ScreenUtils.dpToPx(context, 143), dividerColor,
                itemBackgroundRes, iconBackgroundArray, titleBackgroundArray);
    }

    public PopupMenu(Context context, MenuItemListener listener,
            String[] strArray, int[] drawableArray, int itemLayoutRes, int width, int[] iconBackgroundArray, int[] titleBackgroundArray) {
        // Supplies the default divider color and panel background resources.
        this(context, listener, strArray, drawableArray, itemLayoutRes, width,
                R.color.titlebar_menu_line, R.drawable.title_menu_shape, iconBackgroundArray, titleBackgroundArray);
    }

    public Point getItemPosition(Context context, int id) {
        Point point = new Point();

        int[] location = new int[2];
        // id is a child index among the ListView's attached rows, not an adapter position, and
        // listView exists only in list mode; e.g. when the list is scrolled so adapter item 3 is
        // the top row, id 0 returns item 3's point.
        listView.getChildAt(id).getLocationOnScreen(location);

        // Screen position of the row's top-left corner shifted by the padding dimensions; e.g. a
        // row at (100, 400) with 8 px left and 6 px top padding gives (108, 406).
        point.x = location[0]
                + (int) context.getResources().getDimension(
                        R.dimen.popuplistview_padding_left);
        point.y = location[1]
                + (int) context.getResources().getDimension(
                        R.dimen.popuplistview_padding_top);

        return point;
    }

    private void addBackground() {
        // Added before any content so that it covers the whole pop-up behind the panel.
        backgroundView = new View(getContext());
        backgroundView.setBackgroundResource(R.drawable.pop_background);
        addView(backgroundView);
    }

    private void buildListMenu(Context context, AdapterView.OnItemClickListener listener, BaseAdapter adapter) {
        // 先计算总高度
        totalHeight = itemHeight * adapter.getCount();

        // 创建背景图
        FrameLayout contentView = new FrameLayout(context);
        listBackgroundView = new View(context);
        listBackgroundView.setBackgroundResource(R.drawable.pop_list_bg);
        contentView.addView(listBackgroundView, new FrameLayout.LayoutParams(-1, -1));

        listView = new ListView(context);
        contentGroup = listView;
        // In list mode, clicks go straight to this adapter listener; itemClickListener is not
        // used.
        listView.setOnItemClickListener(listener);
        // With no dividers, the list's height is only the rows, which matches totalHeight.
        listView.setDivider(null);
        // A transparent cache hint lets the panel background show through while the list scrolls.
        listView.setCacheColorHint(0);
        listView.setSelector(R.drawable.listitem_selector);

        // listView距离背景图的margin
        int marginTop = ScreenUtils.dpToPx(this.context, 4);
        int marginSide = ScreenUtils.dpToPx(this.context, 7);
        int marginBottom = ScreenUtils.dpToPx(this.context, 7);

        // The list is exactly tall enough for every item at itemHeight; e.g. 5 items at 40 px give
        // 200 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, totalHeight);
        lp.setMargins(marginSide, marginTop, marginSide, marginBottom);
        contentView.addView(listView, lp);

        // 菜单的宽高
        int menuHeight = marginTop + totalHeight + marginBottom;
        int menuWidth = itemWidth + marginSide + marginSide;
        contentView.setLayoutParams(new ViewGroup.LayoutParams(menuWidth, menuHeight));

        setContentView(contentView);
    }

    private void buildIconMenu(Context context,
            final MenuItemListener listener, String[] strArray,
            int[] drawableArray, int itemLayoutRes) {
        // An empty array gives an empty container of height 0.
        final int num = strArray.length;
        totalHeight = this.itemHeight * num;

        // Stored so updateItems can rebuild the rows with the same listener. The rows call the
        // stored one, so a later setOnItemClickListener takes effect.
        itemClickListener = listener;

        // 创建背景图
        FrameLayout contentView = new FrameLayout(context);
        listBackgroundView = new View(context);
        listBackgroundView.setBackgroundResource(itemBackgroundRes);
        contentView.addView(listBackgroundView, new FrameLayout.LayoutParams(-1, -1));

        // 加入内容
        itemContainer = new LinearLayout(context);
        contentGroup = itemContainer;
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        // Resolved once and shared by every divider.
        final int color = context.getResources().getColor(dividerColor);
        for (int i = 0; i < num; i++) {
            // Captured per row so each click reports that row's own index.
            final int position = i;
            View rootView = LayoutInflater.from(context).inflate(
                    itemLayoutRes, null);
            View dividerView = new View(context);
            dividerView.setBackgroundColor(color);
            // Dividers are 1 px tall and are not counted in totalHeight.
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(itemWidth, 1);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            ImageView itemImageView = (ImageView) (rootView.findViewById(R.id.menu_item_icon));
            itemImageView.setImageResource(drawableArray[i]);
            // The first row takes the first backgrounds. The last row takes the last ones only
            // when lastIconBackground is non-zero, and otherwise falls to the middle branch. Other
            // rows take the middle ones when middleIconBackground is non-zero. e.g. 4 rows with
            // every id set: row 0 first, rows 1 and 2 middle, row 3 last.
            if (i == 0) {
                if (firstIconBackground != 0) {
                    rootView.findViewById(R.id.menu_item_icon).setBackgroundResource(firstIconBackground);
                }
                if (firstTitleBackground != 0) {
                    rootView.findViewById(R.id.menu_item_title).setBackgroundResource(firstTitleBackground);
                }
            } else if (i == num - 1 && lastIconBackground != 0) {
                if (lastIconBackground != 0) {
                    rootView.findViewById(R.id.menu_item_icon).setBackgroundResource(lastIconBackground);
                }
                if (lastTitleBackground != 0) {
                    rootView.findViewById(R.id.menu_item_title).setBackgroundResource(lastTitleBackground);
                }
            } else if (middleIconBackground != 0) {
                if (middleIconBackground != 0) {
                    rootView.findViewById(R.id.menu_item_icon).setBackgroundResource(middleIconBackground);
                }
                if (middleTitleBackground != 0) {
                    rootView.findViewById(R.id.menu_item_title).setBackgroundResource(middleTitleBackground);
                }
            }
            TextView itemTextView = (TextView) rootView
                    .findViewById(R.id.menu_item_title);
            itemTextView.setText(strArray[i]);
            rootView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
            // A divider follows every row except the last, and a single-row menu still gets one
            // after row 0 because the first branch is checked first; e.g. 3 rows give row,
            // divider, row, divider, row.
            if (i == 0) {
                itemContainer.addView(rootView, viewParams);
                itemContainer.addView(dividerView, dividerParams);
            } else if (i == num - 1) {
                itemContainer.addView(rootView, viewParams);
            } else {
                itemContainer.addView(rootView, viewParams);
                itemContainer.addView(dividerView, dividerParams);
            }
        }

        // Container and panel are both totalHeight tall; e.g. if 47 dp comes to 94 px, 4 rows give
        // 376 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, totalHeight);
        contentView.addView(itemContainer, lp);

        // 菜单的宽高
        contentView
                .setLayoutParams(new ViewGroup.LayoutParams(itemWidth, totalHeight));

        // Replaces the current content view, so a call from updateItems drops the previous rows.
        setContentView(contentView);
    }

    public void updateItems(String[] items, int[] icons) {
        // Rebuilds every row and replaces the whole content view. The listener is whichever was
        // stored last. The animators target the old views, so the next show and hide build new ones.
        buildIconMenu(this.context, this.itemClickListener, items, icons, this.itemLayoutRes);
        showAnimator = null;
        hideAnimator = null;
    }

    /**
     * Works only in list mode; listView is assigned only by the adapter constructor.
     */
    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void show(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle) {
        // A plain show records animate as false, so the later outside-touch or key dismiss is
        // immediate as well.
        showWithAnimation(parent, leftMargin, bottomMargin, animatorStyle , false);
    }
    public void showWithAnimation(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle, boolean animate) {
        showAnimatedAt(parent, leftMargin, bottomMargin, animatorStyle, animate,  null);
    }
    private boolean dismissAnimated = false;
    /**
     * excludeRect is not used. The animate flag is remembered so the later dismiss animates the
     * same way the show did. A show without animation undoes what an earlier hide animation left.
     */
    public void showAnimatedAt(FrameLayout parent, int leftMargin, int bottomMargin, int animatorStyle, boolean animate, Rect excludeRect) {
        requestFocus();
        super.show(parent, leftMargin, bottomMargin, animatorStyle);
        if (animate) {
            playShowAnimation();
        } else {
            backgroundView.setAlpha(1.0f);
            contentGroup.setAlpha(1.0f);
            listBackgroundView.setScaleX(1);
            listBackgroundView.setScaleY(1);
        }
        this.dismissAnimated = animate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a touch outside the menu content dismisses the menu; the content's hit rect is in this
        // view's own coordinates, as the touch is
        int x = (int) (event.getX() + 0.5f);
        int y = (int) (event.getY() + 0.5f);
        Rect rect = new Rect();
        getContentView().getHitRect(rect);
        // Touches on the backdrop count as outside. Any action outside the rect, whether down,
        // move or up, triggers dismiss and is consumed, so children never see it.
        final boolean intercept = !rect.contains(x, y);
        if (intercept) {
            // While a show or hide animation runs, dismiss refuses, but the touch is still
            // consumed.
            dismiss(this.dismissAnimated);
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, down or up, dismisses while showing and is consumed.
        if (isShowing()) {
            dismiss(this.dismissAnimated);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean dismiss(boolean animate) {
        // Returns false while a dismiss is pending or either animator has started; e.g. a tap
        // during the show animation leaves the menu open.
        if (dismissing || isAnimating(showAnimator) || isAnimating(hideAnimator)) {
            return false;
        }
        dismissing = true;
        if (animate) {
            playHideAnimation();
        } else {
            return finishDismiss();
        }
        // True here means only that the hide animation has begun; the menu is hidden when it ends.
        return true;
    }

    private boolean isAnimating(Animator animator) {
        // isStarted stays true through a start delay as well as the run, so the delayed backdrop
        // fades count as animating.
        return animator != null && animator.isStarted();
    }
    private boolean finishDismiss() {
        super.hide();
        if (cancelListener != null) {
            // The listener is given null as the DialogInterface.
            cancelListener.onCancel(null);
        }
        dismissing = false;
        return true;
    }

    private void playShowAnimation() {
        // Built once and reused on every later show, until updateItems replaces the views.
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();

            //背景闪现动画(alpha)
            ObjectAnimator backimshowAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0.0f, 1.0f);
            // The backdrop fades in over 180 ms after a 180 ms delay, ending 360 ms after start,
            // while the panel scales up during the first 200 ms.
            backimshowAnimator.setDuration(180);
            backimshowAnimator.setStartDelay(180);

            AnimatorSet popupmenuappearAnimator = new AnimatorSet();
            ObjectAnimator popupmenuscalexAnimator = ObjectAnimator.ofFloat(listBackgroundView, "scaleX", 0.0f, 1.0f);
            ObjectAnimator popupmenuscaleyAnimator = ObjectAnimator.ofFloat(listBackgroundView, "scaleY", 0.0f, 1.0f);

            popupmenuappearAnimator.playTogether(popupmenuscalexAnimator, popupmenuscaleyAnimator);
            popupmenuappearAnimator.setDuration(200);
            popupmenuappearAnimator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.99f, 0.47f, 0.99f));

            showAnimator.playTogether(backimshowAnimator, popupmenuappearAnimator);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Reset at every start so the backdrop stays hidden during its delay instead
                    // of showing its last alpha, and so contentGroup is opaque again after a
                    // previous hide faded it to 0.
                    backgroundView.setAlpha(0.0f);
                    contentGroup.setAlpha(1.0f);
                    listBackgroundView.setScaleX(0);
                    listBackgroundView.setScaleY(0);
                }
            });
        }

        // Each child of contentGroup plays the appear animation in order, each starting 0.04 of
        // that animation's duration after the previous one; e.g. a 250 ms animation staggers
        // children 10 ms apart. In icon mode the dividers are children and take slots too.
        if (layoutAnimation == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.web_popupmenu_appear);
            animation.setInterpolator(PathInterpolatorCompat.create(0.78f, 0.22f, 0.00f, 0.84f));
            layoutAnimation = new LayoutAnimationController(animation);
            layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
            layoutAnimation.setDelay(0.04f);
        }

        showAnimator.start();
        // Attached on every show because updateItems may have replaced contentGroup.
        contentGroup.setLayoutAnimation(layoutAnimation);
        contentGroup.startLayoutAnimation();
    }

    private void playHideAnimation() {
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();

            //背景淡出动画(alpha)
            ObjectAnimator backimhideAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1.0f, 0.0f);
            // The three parts end together: backdrop 120 ms delay plus 120 ms, content fade 240
            // ms, panel scale 60 ms delay plus 180 ms, so the hide lasts 240 ms.
            backimhideAnimator.setDuration(120);
            backimhideAnimator.setStartDelay(120);

            // 菜单淡出动画(alpha)
            ObjectAnimator menuhideAnimator = ObjectAnimator.ofFloat(contentGroup, "alpha", 1.0f, 0.0f);
            menuhideAnimator.setDuration(240);
            menuhideAnimator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.99f, 0.47f, 0.99f));

            AnimatorSet popupmenuhideAnimator = new AnimatorSet();
            ObjectAnimator popupmenuscalexAnimator = ObjectAnimator.ofFloat(listBackgroundView, "scaleX", 1.0f, 0.0f);
            ObjectAnimator popupmenuscaleyAnimator = ObjectAnimator.ofFloat(listBackgroundView, "scaleY", 1.0f, 0.0f);

            popupmenuhideAnimator.playTogether(popupmenuscalexAnimator, popupmenuscaleyAnimator);
            popupmenuhideAnimator.setDuration(180);
            popupmenuhideAnimator.setStartDelay(60);
            popupmenuhideAnimator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.99f, 0.47f, 0.99f));

            hideAnimator.playTogether(popupmenuhideAnimator, backimhideAnimator, menuhideAnimator);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding and the cancel listener run only here, so dismissing stays true, and
                    // further dismisses are refused, until the animation ends.
                    finishDismiss();
                }
            });
        }


        hideAnimator.start();
    }
}
