/*
 * A tile for one sign-in day: a day label, a reward amount, and a background and colors that
 * switch between signed and unsigned. Every constructor funnels into the three-argument one, which
 * inflates the item layout into this view, binds fields through ButterKnife and starts in the
 * unsigned look. The dialog then calls bindDay to fill the texts and setSigned to pick the look. A
 * negative amount is replaced by a local default that depends on the day number.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

import java.util.Locale;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ResourceIds;

public class SignInItemView extends RelativeLayout {

    @BindView(R.id.signin_date)
    TextView signinDate;

    @BindView(R.id.reader_money_count)
    TextView readerMoneyCount;

    @BindView(R.id.reader_money_text)
    TextView readerMoneyText;


    @BindDrawable(R.drawable.signin_checked)
    Drawable mSignedBg;
    @BindDrawable(R.drawable.signin_uncheck)
    Drawable mUnSignedBg;


    @BindColor(R.color.catalog_read_color)
    int mSignedMoneyColor;
    @BindColor(R.color.catalog_need_pay_color)
    int mUnSignedMoneyColor;

    @BindColor(R.color.catalog_paid_color)
    int mSignedDayColor;
    @BindColor(R.color.toolbar_txt_normal)
    int mUnSignedDayColor;

    /**
     * Delegates to the three-argument constructor, so every creation path inflates, binds and
     * resets the signed state.
     */
    public SignInItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SignInItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout's children directly into this RelativeLayout,
        // so the IDs exist before bind looks them up.
        inflate(context,R.layout.signin_item,this);
        // Must come after the inflate, or the required-view lookups throw because the IDs are not
        // yet in the tree.
        ButterKnife.bind(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.SignInItemView);
        typedArray.getInt(0, 0);
        // The TypedArray is returned to the framework's pool once read.
        typedArray.recycle();

        // Gives a fresh tile the unsigned colors and background before any bindDay call.
        setSigned(false);
    }

    public void bindDay(int day,int money) {

        // Negative amounts are treated as missing and replaced with the day's default.
        if (money<0){
            //api error or sth. use local imitated data.
            money = defaultMoneyForDay(day);
        }

        // Each case sets the amount the same way and passes a different per-day character into the
        // signin_day string. A day outside 1 to 7 leaves both texts unchanged.
        switch (day) {
            case 1:
                // Formatting with the default locale renders digits as the user's locale writes
                // them.
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u4e00"));
                break;
            case 2:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u4e8c"));
                break;
            case 3:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u4e09"));
                break;
            case 4:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u56db"));
                break;
            case 5:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u4e94"));
                break;
            case 6:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u516d"));
                break;
            case 7:
                readerMoneyCount.setText(String.format(Locale.getDefault(), "%d", money));
                signinDate.setText(getResources().getString(R.string.signin_day, "\u4e03"));
                break;
            default:
                break;
        }
    }

    /**
     * Switches the day color, the amount color and the background together; readerMoneyText is
     * left unchanged.
     */
    public void setSigned(boolean signed) {
        signinDate.setTextColor(signed ? mSignedDayColor : mUnSignedDayColor);
        readerMoneyCount.setTextColor(signed ? mSignedMoneyColor : mUnSignedMoneyColor);
        setBackgroundDrawable(signed ? mSignedBg : mUnSignedBg);//FIXME Deprecated method
    }

    /**
     * Default amounts by day: day 1 gives 10, day 2 gives 20, days 3 and later give 30, and day 0
     * or below gives 0.
     */
    private int defaultMoneyForDay(int day) {
        int money = 0;
        if (day == 1) {
            money = 10;
        } else if (day == 2) {
            money = 20;
        } else if (day > 2) {
            money = 30;
        }
        return money;
    }
}
