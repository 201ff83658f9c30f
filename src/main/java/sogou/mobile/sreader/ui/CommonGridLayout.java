/*
 * Places its children in a grid of equal cells and tracks which ones are selected. Each added
 * child reports its clicks to the grid, whose onClick updates the selection by child index and
 * then forwards the click to the listener set through setOnClickListener. onMeasure computes the
 * height and the column gap, and onLayout uses that gap to place the children row by row.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import sogou.mobile.sreader.ResourceIds;

public class CommonGridLayout extends ViewGroup implements View.OnClickListener{

	private int horizontalSpacing;
	private int verticalSpacing;
	private int columns;
	private int maxCount;
	private boolean fixedSize;
	
	private int cellWidth;
	private int cellHeight;
	
	/** 选择模式：1 单选，2 多选 */
	private int selectMode;
	private int selectedPosition = -1;

	
	/**
	 * Created only when selectMode is 2. It keeps insertion order, so positions come back in the
	 * order they were chosen.
	 */
	private Set<Integer> selectedSet;  //多选状态
	
	private OnClickListener clickListener;
	
	/**
	 * Never reset, so after removals a child's tag can differ from its index.
	 */
	private int nextTag = 0;
	
	public CommonGridLayout(Context context) {
		this(context ,null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public CommonGridLayout(Context context, AttributeSet attrs) {
		super(context ,attrs);
		
		if(attrs == null) {
			throw new RuntimeException("no time implements this Constructor~~~");
		}
		
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CommonGridLayout);
		
		horizontalSpacing = (int) a.getDimensionPixelOffset(8 ,20);
		verticalSpacing = (int) a.getDimensionPixelOffset(7 ,20);		
		columns =a.getInt(2, 3);
		maxCount = a.getInt(3, Integer.MAX_VALUE);
		fixedSize = a.getBoolean(4, false);
		cellWidth = a.getDimensionPixelOffset(5, -1);
		cellHeight = a.getDimensionPixelOffset(6, -1);
		
		selectMode = a.getInt(9, 1);
		if(selectMode==2){
			selectedSet = new LinkedHashSet<Integer>();
		}
		a.recycle();
		// Rejects unset cell sizes. Both left at -1 give a product of 1, and -1 with 200 gives
		// -200, so both throw.
		if(cellWidth * cellHeight <= 1) {
			throw new RuntimeException("need set cellview size~~~");
		}
	
	}
	
	/**
	 * ViewGroup's other addView overloads and layout inflation end up here, so every child is
	 * tagged and wired before it is attached.
	 */
	@Override
	public void addView(View child, int index,
			android.view.ViewGroup.LayoutParams params) {
		initChild(child);
		super.addView(child, index, params);
	}
	
	/**
	 * Kept for forwarding, since initChild takes over the children's clicks. The listener receives
	 * the clicked child, not the grid.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		this.clickListener = l;
	}
	
	
	
	private void initChild(View child){
		//按添加顺序打标
		child.setTag(nextTag++);
		
		//统一处理点击，再转发给外部监听器
		child.setOnClickListener(this); 
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		
		int childCount = getChildCount();
	
		if(childCount <= 0){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return ;
		}
		
		// Children are measured against the grid's own specs, but onLayout ignores the result and
		// sizes each child to one cell.
		for(int i=0;i<childCount;i++){
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		
		// Example: 7 children in 3 columns give ceil(7/3) = 3 rows, so the height is 3 cell
		// heights plus 2 vertical gaps plus vertical padding. The height spec is never consulted.
		int needRow = (int) Math.ceil( (float)childCount/columns );
		
		//行高之和加上行与行之间的间距
		int height = needRow*cellHeight  +  (needRow - 1)* verticalSpacing
				+  getPaddingTop()
				+  getPaddingBottom();

		
		
		//按宽度平均分配列间距
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Column gaps take whatever width is left. Width 720, no padding, 3 columns of 200 gives
		// (720 - 600) / 2 = 60. A single column has no gap.
		horizontalSpacing = columns > 1 ? (width -getPaddingLeft() - getPaddingRight() -columns*cellWidth)/(columns -1) : 0;
		
		
		setMeasuredDimension(width, height);
	}
    
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	
		int childCount = getChildCount();
		if(childCount <= 0){return ;}
		

        int left = getPaddingLeft();
        int top = getPaddingTop();
        
        int childSpace =  cellWidth;
        
		int childLeft = left;
		int childTop =  top;
		   
		int childHeight = cellHeight;
		int childWidth = cellWidth;

		
		int row = 0;//第一个就肯定是第0行了。
		
		// With 3 columns, child 4 falls in column 4 % 3 = 1 and row 4 / 3 = 1, so it lands at left
		// + cellWidth + horizontalSpacing and top + cellHeight + verticalSpacing. childTop only
		// steps one row at a time, which works because children are visited in index order.
		for(int i=0;i<childCount;i++){
			View child = getChildAt(i);
			
			if(i %columns  == 0){  //第一列
				childLeft = left;  //一行的孩子最左侧就值为left
			}else{
				childLeft += childSpace+horizontalSpacing;
			}
			
			
			if(i / columns  != row){
				//如果进入这里就说明，新的一行就来了
				childTop += childHeight+verticalSpacing;
				row = i / columns;
			}
			child.layout(childLeft, childTop, childLeft+childWidth, childTop+childHeight);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch(selectMode){
		case 1:  //单选处理
			// Only one child stays selected, so the previous one is cleared first. The position is
			// the child's current index; one left from removed children is not cleared.
			if(selectedPosition !=-1 && selectedPosition < getChildCount()){    //非初始状态
				View selectedView = getChildAt(selectedPosition);
				selectedView.setSelected(false);
			}
			int curPos = indexOfChild(v);
			getChildAt(curPos).setSelected(true);
			selectedPosition = curPos;
			break;
		case 2:  //多选处理
			// Toggles by the child's current index, so the set holds indices, not the tags from
			// initChild.
			int position= indexOfChild(v);
			View triggerView = getChildAt(position);
			
			if(selectedSet.contains(position)){//有了就去掉 没有了就再次添加
				triggerView.setSelected(false);
				selectedSet.remove(position);
			}else{
				triggerView.setSelected(true);
				selectedSet.add(position);
			}
			
			break;
		default:
			break;
			
		}
		
		
		if(clickListener != null)clickListener.onClick(v);

	}

	
	
	/**
	 * Single mode returns a new one-element set that holds -1 while nothing is selected. Any other
	 * mode returns the grid's own set, so changes to it alter the selection.
	 */
	public Set<Integer> getSelectPosition(){
		if(selectMode == 1){
			Set<Integer> s = new HashSet<Integer>();
			s.add(selectedPosition);
			return s;
		}else{
			return selectedSet;
		}
	}
	
	
	/**
	 * 将指定位置的子view设为选中项，负数位置不做处理
	 * @param position
	 */
	public void setDefaultSelect(Integer  position){
		// position must index an existing child. Single mode clears the old selection first; any
		// other mode adds to the set and keeps earlier selections.
		if(position <0)return;
		
		if(selectMode == 1){
			if(selectedPosition!=-1){
				View selectedView = getChildAt(selectedPosition);
				selectedView.setSelected(false);
			}
			View v = getChildAt(position);
			v.setSelected(true);
			selectedPosition = position; 
		}else{
			View v = getChildAt(position);
			v.setSelected(true);
			selectedSet.add(position);
		}
	}
	

}
