/*
 * Base screen with a shared title bar. A subclass supplies its layout through getLayoutId, and
 * onCreate inflates it and binds the title views. The helpers then set the title texts and show
 * the search and share buttons, and the back button finishes the activity.
 */
package sogou.mobile.sreader.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.BaseActivity;
import sogou.mobile.sreader.R;

public abstract class CommonTitleActivity extends BaseActivity {

	@BindView(R.id.title_name) protected TextView mTitleView;
	@BindView(R.id.title_subhead) protected TextView mSubTitleView;
    @BindView(R.id.iv_title_search) View mSearchView;
    @BindView(R.id.iv_title_share) View mShareView;

	public CommonTitleActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bind must come after setContentView, since it looks up the title views in that layout.
		setContentView(getLayoutId());
		ButterKnife.bind(this);
	}

	@OnClick({R.id.title_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * resIds[0] is the title resource and resIds[1] the subtitle resource, with -1 meaning none. A
     * missing subtitle is made invisible but keeps its space. The array needs at least two
     * entries.
     */
    protected void bindTitles(int [] resIds) {
        int titleId = resIds[0];
        int subTitleId = resIds[1];
        if (titleId != -1) {
            mTitleView.setText(titleId);
        }else {
            mTitleView.setText("");
        }

        if (subTitleId != -1) {
            mSubTitleView.setText(subTitleId);
            mSubTitleView.setVisibility(View.VISIBLE);
        } else {
            mSubTitleView.setVisibility(View.INVISIBLE);
        }
    }

    protected void showSearchButton() {
        mSearchView.setVisibility(View.VISIBLE);
    }

    protected void showShareButton(){
        mShareView.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty text leaves the current title unchanged.
     */
    protected void setTitleText(String text){
        if (!TextUtils.isEmpty(text)){
            mTitleView.setText(text);
            mTitleView.setVisibility(View.VISIBLE);
        }
    }
}
