/*
 * Tests buying a chapter with read beans and recharging through two pay channels against the
 * backend. Each test logs in the same account, drives the recharge screen or the reader, and polls
 * for a text or a view. Both recharge tests end on the cancelled-payment text, and the first also
 * checks that the bean balance is unchanged.
 */
package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.Callable;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.BookType;
import org.geometerplus.fbreader.book.SReaderBook;
import org.junit.Test;

import sogou.mobile.sreader.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;

import sreader.sogou.mobile.base.session.AccountManager;

/** J16: chapters bought with read beans; recharge asks the backend for an order and hands it to the pay SDK, which leaves it unpaid. */
public class PayTest extends AppTest {
    /**
     * Builds a condition that is true once find locates text under root.
     */
    private static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        };
    }

    @Test
    public void rechargeThroughAlipayEndsUnpaid() throws Exception {
        login("sgid-pay");
        // Read before recharging, so the balance can be compared after the cancel.
        int before = AccountManager.getInstance().getProfile().remainRp;
        RechargeCenterActivity activity = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        // Waits for the recharge options to load before a channel is chosen.
        waitFor(shows(activity.getWindow().getDecorView(), "600阅豆"));
        click(activity.findViewById(R.id.payment_alipay));
        click(activity.findViewById(R.id.submit_btn));
        waitFor(shows(activity.getWindow().getDecorView(), "支付取消"));
        assertEquals(before, AccountManager.getInstance().getProfile().remainRp);
    }

    @Test
    public void weChatAnswerReachesTheRecharge() throws Exception {
        login("sgid-pay");
        RechargeCenterActivity activity = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        waitFor(shows(activity.getWindow().getDecorView(), "600阅豆"));
        click(activity.findViewById(R.id.payment_weichat));
        click(activity.findViewById(R.id.submit_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued, so getNextStartedActivity below can still take
                // it.
                Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
                return next != null && WXPayEntryActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // Building the started entry activity sends its answer back to the recharge screen, which
        // then shows the cancelled text.
        Robolectric.buildActivity(WXPayEntryActivity.class, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(shows(activity.getWindow().getDecorView(), "支付取消"));
    }

    @Test
    public void paidChapterIsBoughtWithReadBeansAndShown() throws Exception {
        login("sgid-pay");
        SReaderBook book = new SReaderBook(1001, "星辰之海", "林远", "", "", "", "", BookType.NET);
        // Opens the book at a given chapter id; this chapter is expected to need buying before its
        // text shows.
        Intent intent = new Intent(app, FBReader.class).putExtra("cid", 100105L);
        FBReaderIntents.putSBookExtra(intent, book);
        final FBReader reader = Robolectric.buildActivity(FBReader.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The buy view can exist without being visible, so isShown is checked, not only
                // its presence.
                View buy = reader.findViewById(R.id.chapter_buy);
                return buy != null && buy.isShown();
            }
        });
        click(reader.findViewById(R.id.chapter_buy));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done only when the chapter text shows and the buy view is hidden, so text seen
                // while the buy view remains does not count.
                return reader.getViewWidget().getText().toString().contains("星辰之海第5章")
                        && !reader.findViewById(R.id.chapter_buy).isShown();
            }
        });
    }
}
