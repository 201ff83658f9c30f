/*
 * Builds a vertical filter panel of tag rows from a tags JSON document and lets the user fold the
 * rows away behind a one-row index bar that summarises the current choice. onFinishInflate starts
 * loading: the JSON is read from a cached file, or from a bundled asset when no cache exists, then
 * one row of selectable tags plus a divider is built for each parameter group. A fresh copy of the
 * JSON is then downloaded in the background and saved for later loads. expand and collapse animate
 * the rows' container height between totalHeight and 0 and move the index image and text. Both do
 * nothing until the loaded flag is set. getSelectedTags reads the per-row selections in the same
 * order the rows were built.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.base.cache.CacheType;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ReactiveCollection;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.CatelogTagsBean;
import sreader.sogou.mobile.network.ClientFactory;

public class SearchTagsView extends LinearLayout {

    /* layout */
    private int tagRowHeight;
    /**
     * Used twice: as the right margin after every tag, and to work out how far the index image
     * slides toward the right edge.
     */
    private int indexButtonWidth;

    /* tag */
    private int tagTextSize;
    /**
     * Holds one item row and one 1 px divider per group. Its layout height is the value the height
     * animators drive between totalHeight and 0.
     */
    private LinearLayout tagsContainer;
    /**
     * A single instance, handed to every row layout through setObserver, so all rows report to the
     * same collection.
     */
    private ReactiveCollection<String> observable;
    /**
     * Entry i is the row built for params entry i, which getSelectedTags depends on.
     */
    private List<RadioLinearLayout> rowLayouts;
    private List<CatelogTagsBean.DataBean.ParamsBean> params;
    /**
     * Assigned on the loading thread inside the Observable; stays null if loading never reaches
     * that point.
     */
    private CatelogTagsBean tagsBean;

    /* index */
    private View indexView;
    private ImageView indexImage;
    private TextView indexText;

    /* animation */
    private AnimatorSet collapseSet;
    /**
     * The height animator and the three index animators are built lazily on the first animated
     * call and reused afterwards, so their start and end values are fixed at that moment.
     */
    private ValueAnimator collapseHeightAnimator;
    private ObjectAnimator collapseTranslationAnimator;
    private ObjectAnimator collapseRotationAnimator;
    private ObjectAnimator collapseAlphaAnimator;
    private AnimatorSet expandSet;
    private ValueAnimator expandHeightAnimator;
    private ObjectAnimator expandTranslationAnimator;
    private ObjectAnimator expandRotationAnimator;
    private ObjectAnimator expandAlphaAnimator;

    /* other */
    private int totalHeight;
    private int dividerColor;
    private StateChangeListener stateListener;
    /**
     * Volatile because it is written from Rx callbacks. It stays false until the whole view tree
     * exists, and it guards every method that touches tagsContainer, indexImage or rowLayouts.
     */
    private volatile boolean loaded = false;
    /**
     * True while the tags container is at full height (the starting state). expand sets it false,
     * collapse sets it true.
     */
    private boolean collapsed = true;

    /**
     * Only onFinishInflate calls loadTags, so an instance created with this constructor, and not
     * inflated from XML, never builds its rows and stays unloaded.
     */
    public SearchTagsView(Context context) {
        super(context);
        init();
    }

    public SearchTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Null until the loading step has read the file, and null again if that read failed.
     */
    public CatelogTagsBean getTagsBean() {
        return tagsBean;
    }

    /**
     * 初始化方法, 由构造方法调用
     */
    private void init() {
        // Rows and the index bar are stacked top to bottom as children of this layout.
        this.setOrientation(LinearLayout.VERTICAL);
        observable = new ReactiveCollection<String>();
        tagRowHeight = ScreenUtils.dpToPx(getContext(), 37);
        indexButtonWidth = ScreenUtils.dpToPx(getContext(), 25);
        // Stored as a plain number and later applied with COMPLEX_UNIT_DIP, so the tag text is 12
        // dp, not 12 sp.
        tagTextSize = 12;
        dividerColor = getResources().getColor(R.color.common_divide_line_color);
    }

    /**
     * Gives callers the same collection every row layout was given, so they can follow selection
     * changes.
     */
    public ReactiveCollection<String> getObservale() {
        return observable;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Returns the parsed bean, or null when opening, reading or parsing fails. Every caught
     * exception is only printed.
     */
    public CatelogTagsBean loadTagsFromFile() {
        //读取缓存的最新文件
        File tagsFile = new File(CacheManager.getPathFor(CacheType.FILE_CONTENT)
                + File.separatorChar + "search_tags.json");
        InputStream is = null;
        try {
            // A downloaded copy in the file cache wins over the bundled asset. The asset is used
            // only when no cache file exists yet.
            if (!tagsFile.exists()) {
                // 本地没有最新文件，读取assets下的固有文件
                is = new BufferedInputStream(SRApp.getApplication().getAssets().open("resources/search_tags.json"));
            } else {
                //读取本地最新的文件
                is = new FileInputStream(tagsFile);
            }
            // Copies the stream one byte at a time into memory. toString then decodes the bytes
            // with the platform default charset before Gson parses them.
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            int current = 0;
            while ((current = is.read()) != -1) {
                swapStream.write(current);
            }
            CatelogTagsBean json = new Gson().fromJson(swapStream.toString(), CatelogTagsBean.class);
            return json;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            //数据格式出错
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after one of the catch blocks has run.
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the rows once the XML children are in place, so the rows and index bar are
        // appended after them.
        loadTags();
    }

    /**
     * 从sd卡缓存中读取文件，若没有，则到assets目录下get默认数据
     * 然后加载到界面并且异步更新缓存
     */
    private void loadTags() {
        // Keeps expand, collapse and the selection methods inert while the rows are being rebuilt.
        loaded = false;
        Observable.create(new Observable.OnSubscribe<List<CatelogTagsBean.DataBean.ParamsBean>>() {
            @Override
            public void call(Subscriber<? super List<CatelogTagsBean.DataBean.ParamsBean>> subscriber) {
                tagsBean = loadTagsFromFile();
                // Uses the bean just read. The groups returned here decide both the row order and
                // the later order of getSelectedTags.
                List<CatelogTagsBean.DataBean.ParamsBean> bindData = tagsBean.getData().getParams();
                subscriber.onNext(bindData);
            }
        }).compose(ThreadTransformers.<List<CatelogTagsBean.DataBean.ParamsBean>>ioToMainThread())
                .subscribe(new Action1<List<CatelogTagsBean.DataBean.ParamsBean>>() {
                    @Override
                    public void call(List<CatelogTagsBean.DataBean.ParamsBean> bindData) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());

                        // 1. tags container for animation
                        tagsContainer = new LinearLayout(getContext());
                        // The container is vertical, so the rows and dividers stack and its full
                        // height is the sum counted into totalHeight.
                        tagsContainer.setOrientation(LinearLayout.VERTICAL);
                        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // A new list is created on each load, filled in the same order as
                        // bindData.
                        rowLayouts = new ArrayList<RadioLinearLayout>();

                        // 2. tag groups
                        for (CatelogTagsBean.DataBean.ParamsBean aBindData : bindData) {
                            // Inflated without a parent, so the root layout params in the XML are
                            // replaced by tagItemParams when the view is added.
                            final View view = inflater.inflate(R.layout.layout_search_tag_item, null);

                            // add to container
                            LayoutParams tagItemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tagRowHeight);
                            tagsContainer.addView(view, tagItemParams);

                            TextView tagName = (TextView) view.findViewById(R.id.tag_name);
                            tagName.setText(aBindData.getDisplayName());

                            RadioLinearLayout tagsLayout = (RadioLinearLayout) view.findViewById(R.id.tags_container);
                            rowLayouts.add(tagsLayout);
                            // Every row shares the one observable, so a selection in any row goes
                            // to the same collection.
                            tagsLayout.setObserver(observable);

                            // 2.1 add tags
                            for (CatelogTagsBean.DataBean.ParamsBean.ValuesBean value : aBindData.getValues()) {
                                TextView textView = new TextView(getContext());
                                textView.setText(value.getName());
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                                textView.setTextColor(getResources().getColorStateList(R.color.selector_search_tag_item_text));
                                textView.setGravity(Gravity.CENTER);

                                LayoutParams paramsThree = new LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, tagRowHeight);
                                // This spacing is the same indexButtonWidth used for the index
                                // button.
                                paramsThree.rightMargin = indexButtonWidth;
                                // The tag name is passed as the item's key as well as shown as its
                                // text.
                                tagsLayout.addItem(textView, paramsThree, value.getName());
                            }

                            // Each group adds tagRowHeight plus this 1 px divider to totalHeight.
                            // With a 111 px row and 4 groups, totalHeight becomes 4 × 112 = 448
                            // px, the full height the container animates to and from.
                            LayoutParams paramsDividerThree = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            View divider = new View(getContext());
                            divider.setBackgroundColor(dividerColor);
                            tagsContainer.addView(divider, paramsDividerThree);

                            // 2.2 count total height
                            totalHeight += tagRowHeight + 1;
                        }
                        // 4. add tags container
                        SearchTagsView.this.addView(tagsContainer, containerParams);

                        // 5. add index
                        indexView = inflater.inflate(R.layout.layout_search_tag_index, null);
                        // These two views are the targets of the slide, rotate and fade animators.
                        indexImage = (ImageView) indexView.findViewById(R.id.index_img);
                        indexText = (TextView) indexView.findViewById(R.id.index_txt);
                        LayoutParams paramsTwo = new LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, tagRowHeight);
                        // The index bar sits below the tags container and keeps a fixed row
                        // height, so it stays visible when the container shrinks to 0.
                        SearchTagsView.this.addView(indexView, paramsTwo);

                        // Toggles on the flag. When the rows are at full height the click shrinks
                        // them, otherwise it restores them.
                        indexView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (collapsed) {
                                    expand(true);
                                } else {
                                    collapse(true);
                                }
                            }
                        });

                        // A second divider closes the panel under the index bar.
                        LayoutParams paramsDividerTwo = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        View dividerTwo = new View(getContext());
                        dividerTwo.setBackgroundColor(dividerColor);
                        SearchTagsView.this.addView(dividerTwo, paramsDividerTwo);

                        // params is set before loaded becomes true, so getSelectedTags never sees
                        // loaded with params still null.
                        params = bindData;
                        // The download starts only after the current rows have been built. A newer
                        // file is therefore used on the next load, not on this one.
                        cacheTagsJson();
                        loaded = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in reading or binding leaves the view unloaded, so all later
                        // calls on it return early.
                        loaded = false;
                    }
                });
    }

    /**
     * Downloads the tags JSON as raw bytes and saves it where loadTagsFromFile looks first. The
     * work runs on the io scheduler, and the result is discarded.
     */
    private void cacheTagsJson() {
        ClientFactory.getReaderBytesDefaultService().getTags().map(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] bytes) {
                File file = new File(CacheManager.getPathFor(CacheType.FILE_CONTENT)
                        + File.separatorChar + "search_tags.json");
                BufferedOutputStream bo = null;
                try {
                    // The download is checked and written to a temporary file first. It replaces
                    // the old copy only once it is complete. Errors are only printed, and the
                    // result is ignored.
                    CatelogTagsBean bean = new Gson().fromJson(new String(bytes), CatelogTagsBean.class);
                    // A response that parses to null, or that lacks data or params, is dropped
                    // before anything is written, so the cached copy is left as it was.
                    if (bean == null || bean.getData() == null || bean.getData().getParams() == null) {
                        return false;
                    }
                    // The temporary file sits next to the target in the same directory, so the
                    // rename stays within one folder.
                    File tmpFile = new File(file.getPath() + ".tmp");
                    bo = new BufferedOutputStream(new FileOutputStream(tmpFile));
                    bo.write(bytes);
                    bo.close();
                    bo = null;
                    // The old copy is deleted first, and then the temporary file is renamed onto
                    // its path.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The rename's success is the mapped value. The subscriber below ignores it.
                    return tmpFile.renameTo(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bo != null) {
                        try {
                            bo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {

                    // Nothing needs the saved result here, because only a later load reads the
                    // file.
                    @Override
                    public void call(Boolean aBoolean) { /*donothing*/ }
                }, new Action1<Throwable>() {
                    // Errors from the network call, and a JsonSyntaxException thrown inside map,
                    // end up here and are dropped without notice.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 收起标签筛选列表并显示索引栏
     *
     * @param animation 是否使用动画
     */
    public void expand(boolean animation) {
        // Before loading completes, tagsContainer and the index views are null, so the call
        // returns early.
        if (!loaded) {
            return;
        }
        if (animation) {
            // The set and its listener are created and registered only once, so later calls do not
            // stack duplicate listeners.
            if (collapseSet == null) {
                collapseSet = new AnimatorSet();
                collapseSet.setInterpolator(new LinearInterpolator());

                if (collapseHeightAnimator == null) {
                    // Runs from the totalHeight captured now down to 0 over 200 ms.
                    collapseHeightAnimator = ValueAnimator.ofInt(totalHeight, 0);
                    collapseHeightAnimator.setDuration(200);
                    collapseHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            // Each frame writes the animated value into the container's layout
                            // params. Calling setLayoutParams again triggers a new layout pass.
                            final int h = (Integer) animation.getAnimatedValue();

                            ViewGroup.LayoutParams layoutParams = tagsContainer.getLayoutParams();
                            layoutParams.height = h;
                            tagsContainer.setLayoutParams(layoutParams);
                        }
                    });
                    collapseHeightAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The index animations run after the height animation, not alongside
                            // it: the rows close first, then the image slides and the text fades
                            // in. onExpanded is reported at the same moment.
                            collapseSet.start();
                            if (stateListener != null) {
                                stateListener.onExpanded(SearchTagsView.this);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                if (collapseTranslationAnimator == null) {
                    // Slides the image so its left edge ends indexButtonWidth from the right edge.
                    // For example, with width 1080, indexButtonWidth 75 and x 30, it moves 975 px.
                    // The width is read from the first measure only.
                    collapseTranslationAnimator = ObjectAnimator.ofFloat(indexImage, "translationX", 0, getMeasuredWidth() - indexButtonWidth - indexImage.getX());
                }
                if (collapseRotationAnimator == null) {
                    collapseRotationAnimator = ObjectAnimator.ofFloat(indexImage, "rotation", 0, 180);
                }
                if (collapseAlphaAnimator == null) {
                    collapseAlphaAnimator = ObjectAnimator.ofFloat(indexText, "alpha", 0, 1);
                }
                // The summary text is rebuilt on each start of the set, so it reflects the
                // selections at the moment the rows close.
                collapseSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // 更新内容
                        List<ItemInfo> selected = getSelectedTags();
                        if (selected != null && selected.size() != 0) {
                            StringBuilder builder = new StringBuilder();
                            for (ItemInfo tag : selected) {
                                // Each selected label is wrapped in a font tag with a fixed colour
                                // and followed by a space, a bar and a space.
                                String item = "<font color=\'#f25730\'>" + tag.label + "</font>" + " | ";
                                builder.append(item);
                            }
                            // Dropping the last two characters removes the trailing bar and space.
                            // For labels A and B the text becomes "A | B " with a space left at
                            // the end.
                            indexText.setText(Html.fromHtml(builder.substring(0, builder.length() - 2)));
                        } else {
                            // When no group has a valid selection, or getSelectedTags returns
                            // null, a single fixed label is shown instead.
                            indexText.setText(Html.fromHtml("<font color=\'#f25730\'>全部</font>"));
                        }
                        indexText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // The set's duration overrides the durations of its three children, so all of them
                // run for 200 ms.
                collapseSet.setDuration(200);
                collapseSet.playTogether(collapseTranslationAnimator, collapseRotationAnimator, collapseAlphaAnimator);
            }

            // Ending, rather than cancelling, the opposite height animator jumps it to its end
            // value and fires its end listener, so onCollapsed is still reported before this
            // shrink starts.
            if (expandHeightAnimator != null && expandHeightAnimator.isRunning()) {
                expandHeightAnimator.end();
            }

            // The flag changes as soon as the animation starts, so a quick second click reverses
            // direction at once.
            collapseHeightAnimator.start();
            collapsed = false;
        } else {
            // The instant path only zeroes the height. It leaves the image translation, rotation
            // and text alpha untouched and notifies no listener.
            collapsed = false;
            ViewGroup.LayoutParams layoutParams = tagsContainer.getLayoutParams();
            layoutParams.height = 0;
            tagsContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 展开标签筛选列表并隐藏索引栏
     *
     * @param animation 是否使用动画
     */
    public void collapse(boolean animation) {
        if (!loaded) {
            return;
        }
        if (animation) {
            // This mirrors expand, but here the index animations start together with the height
            // change instead of after it.
            if (expandSet == null) {
                expandSet = new AnimatorSet();
                expandSet.setInterpolator(new LinearInterpolator());

                if (expandHeightAnimator == null) {
                    // Grows from 0 back to the totalHeight captured on the first call.
                    expandHeightAnimator = ValueAnimator.ofInt(0, totalHeight);
                    expandHeightAnimator.setDuration(200);
                    expandHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            final int h = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = tagsContainer.getLayoutParams();
                            layoutParams.height = h;
                            tagsContainer.setLayoutParams(layoutParams);
                        }
                    });
                    expandHeightAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Starting the set from onAnimationStart runs the image return and
                            // text fade-out in parallel with the growing rows.
                            expandSet.start();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Reported once the rows are back at full height. An end() forced by
                            // expand also lands here.
                            if (stateListener != null) {
                                stateListener.onCollapsed(SearchTagsView.this);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

                if (expandTranslationAnimator == null) {
                    // Reverses the slide: it starts from the same offset computed from the first
                    // measured width and returns to 0.
                    expandTranslationAnimator = ObjectAnimator.ofFloat(indexImage, "translationX", getMeasuredWidth() - indexButtonWidth - indexImage.getX(), 0);
                }
                if (expandRotationAnimator == null) {
                    expandRotationAnimator = ObjectAnimator.ofFloat(indexImage, "rotation", 180, 0);
                }
                if (expandAlphaAnimator == null) {
                    expandAlphaAnimator = ObjectAnimator.ofFloat(indexText, "alpha", 1, 0);
                }
                expandSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The text is hidden only after its fade-out ends, so it stays visible
                        // while it fades.
                        indexText.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                expandSet.setDuration(200);
                expandSet.playTogether(expandTranslationAnimator, expandRotationAnimator, expandAlphaAnimator);
            }

            // Forces a running shrink to its end first. Its end listener then starts the index set
            // and reports onExpanded before the growth begins.
            if (collapseHeightAnimator != null && collapseHeightAnimator.isRunning()) {
                collapseHeightAnimator.end();
            }

            expandHeightAnimator.start();
            collapsed = true;
        } else {
            // Unlike the animated path, this restores every animated property at once and calls no
            // listener.
            collapsed = true;
            ViewGroup.LayoutParams layoutParams = tagsContainer.getLayoutParams();
            layoutParams.height = totalHeight;
            tagsContainer.setLayoutParams(layoutParams);
            // index image translate x
            indexImage.setTranslationX(0);
            // The rotation returns to 0, as at the end of the animated path.
            indexImage.setRotation(0);
            // index text alpha
            indexText.setAlpha(0);
        }
    }

    /**
     * An unloaded view reports false, even though the flag starts out true.
     */
    public boolean isCollapsed() {
        return loaded && collapsed;
    }

    /**
     * Restores full height without animation, and only when the rows are currently shrunk.
     */
    public void collapseImmediately() {
        if (!collapsed && loaded) {
            collapse(false);
        }
    }

    /**
     * Returns null when the view is not loaded or has no rows. Otherwise it returns one ItemInfo
     * per group whose selected position falls within that group's values, in group order.
     */
    public List<ItemInfo> getSelectedTags() {
        if (!loaded || (rowLayouts == null || rowLayouts.size() == 0)) {
            return null;
        }
        List<ItemInfo> result = null;
        result = new ArrayList<ItemInfo>();
        int groupIndex = 0;
        // groupIndex walks rowLayouts in step with params, which holds because both were filled in
        // the same loop in loadTags.
        for (CatelogTagsBean.DataBean.ParamsBean group : params) {
            // 1. get selected postion
            int selectedIndex = rowLayouts.get(groupIndex).getSelectPosition();
            // 2. add new query
            if (selectedIndex < group.getValues().size() && selectedIndex > -1) {
                // A pingback is sent for each selected group on every call. This includes the call
                // that builds the index summary when the rows close.
                recordTagStat(groupIndex);
                String queryKey = group.getParamName();
                // The constructor gets the group's param name, then the value's getName, then its
                // getValue, in that order.
                CatelogTagsBean.DataBean.ParamsBean.ValuesBean itemInfo = group.getValues().get(selectedIndex);
                String queryValue = itemInfo.getName();
                String queryLabal = itemInfo.getValue();
                result.add(new ItemInfo(queryKey, queryValue, queryLabal));
            }
            groupIndex ++;
        }
        return result;
    }

    /**
     * 标签统计点击量
     */
    private void recordTagStat(int tagIndex) {
        // Maps a group position to a per-row event name, where position 0 is the first row.
        String statKey;
        switch (tagIndex) {
            case 0:
                statKey = StatEventNames.TAG_FIRST_ROW;
                break;
            case 1:
                statKey = StatEventNames.TAG_SECOND_ROW;
                break;
            case 2:
                statKey = StatEventNames.TAG_THIRD_ROW;
                break;
            case 3:
                statKey = StatEventNames.TAG_FOURTH_ROW;
                break;
            case 4:
                statKey = StatEventNames.TAG_FIFTH_ROW;
                break;
            // Any group past the fifth, and any negative index, reuses the first-row event.
            default:
                statKey = StatEventNames.TAG_FIRST_ROW;
                break;
        }
        // The event is sent as soon as it is chosen, once for each call.
        PingbackSender.sendImmediately(statKey);
    }

    /**
     * Asks every row to drop its selection. Before loading completes there are no rows, so it
     * returns early.
     */
    public void clearSelections() {
        if (!loaded || (rowLayouts == null || rowLayouts.size() == 0)) {
            return;
        }
        for (RadioLinearLayout layout : rowLayouts) {
            layout.clearSelection();
        }
    }

    /**
     * onExpanded fires when an animated expand has shrunk the rows to 0, and onCollapsed fires
     * when an animated collapse has restored them. The instant paths fire neither.
     */
    public interface StateChangeListener {
        void onCollapsed(View tagsView);

        void onExpanded(View tagsView);
    }

}
