/*
 * Moves books and a money balance from the browser's novel shelf into the reader, with progress
 * tracked by states that BookTransferManager keeps. transferLegalBookInBackground fetches the
 * browser's book list and sends each item to the server. It uses migrateLoggedInBook when the user
 * is logged in and migrateNotLoginBook otherwise; the latter parks each item in bookStore so
 * askServerForBookTransfer can resend it with ownership details after login. Server-reported
 * compensation builds up in the "encrypted_book_transfer" preferences until CompensationHelper
 * shows and clears it, using compensationPending. The public chains are subscribed on RxJava's io
 * scheduler, return at once and only log errors.
 */
package sreader.sogou.mobile.bookmigrate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.SReaderBook;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.BookTransferManager;
import sogou.mobile.sreader.BookTransferState;
import sogou.mobile.sreader.ItemInfo;
import sogou.mobile.sreader.MoneyTransferState;
import sogou.mobile.sreader.ReaderServiceHolder;
import sogou.mobile.sreader.ReportCallback;
import sogou.mobile.sreader.SReaderMainActivity;
import sogou.mobile.sreader.TransferBrowserBridge;
import sogou.mobile.sreader.bookshelf.ShelfMainFragment;
import sogou.mobile.sreader.plugin_methods.SreaderPluginMethodHelper;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

public class BookTransfer {
  /**
   * Three states: null means not yet worked out, so CompensationHelper derives it from the stored
   * transfer state on its next check. Each finished transfer sets it back to null through
   * resetCompensationFlag.
   */
  static Boolean compensationPending = null;
  /**
   * Written inside askServerForMoneyTransfer's source step and read again in its response step;
   * each call starts by clearing it.
   */
  private static SreaderPluginMethodHelper.MoneyInfo moneyInfo;
  /**
   * Persistent map of ItemInfo keyed by book name. migrateNotLoginBook fills it, and
   * askServerForBookTransfer removes each entry the server matches.
   */
  private static final MapToSpHelper bookStore = new MapToSpHelper(SRApp.getApplication(), ItemInfo.class);
  /**
   * Set to the key of the item just read from bookStore and cleared once a server response has
   * been handled.
   */
  private static String pendingBookKey = null;

  /**
   * Runs only in the two listed states. It fetches the browser's list, migrates each book and
   * broadcasts "sreader_merge_finished" per batch of results. On completion it advances the state,
   * shows a toast, rearms the compensation check and sends pingbacks.
   */
  public static void transferLegalBookInBackground() {
    BookTransferManager bookTransferManager = BookTransferManager.getInstance(SRApp.getApplication());
    BookTransferState bookTransferState = bookTransferManager.loadBookState(SRApp.getApplication());
    Logger.debug("book_transfer", "transferLegalBookInBackground: " + bookTransferState);
    if (bookTransferState == BookTransferState.BROWSER_GET_LOCAL_AND_PIREATED_BOOK_COMPLETED
        || bookTransferState == BookTransferState.UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED) {
      Observable.create(new Observable.OnSubscribe<List<ItemInfo>>() {
        @Override
        public void call(final Subscriber<? super List<ItemInfo>> subscriber) {
          // Adapts the callback API to an Observable that emits the whole list once and then
          // completes.
          TransferBrowserBridge.fetchLegalBookInfo(new ReportCallback() {
            @Override
            public void onSuccess(List<ItemInfo> itemInfos) {
              Logger.debug("book_transfer", "onSuccess:getLegalBookInfo " + itemInfos.size());
              subscriber.onNext(itemInfos);
              subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
              subscriber.onError(throwable);
            }
          });
        }
      }).subscribeOn(Schedulers.io()).flatMap(new Func1<List<ItemInfo>, Observable<Void>>() {
        @Override
        public Observable<Void> call(List<ItemInfo> itemInfos) {
          // Yields one Void per migrated book; flatMap merges them, so books may finish in any
          // order.
          return migrateLegalBooks(itemInfos);
        }
      }).buffer(5).subscribe(new Subscriber<List<Void>>() {
        @Override
        public void onNext(List<Void> voids) {
          // Because of buffer(5), this fires once per five finished books plus once for a final
          // partial group, e.g. 12 books give groups of 5, 5 and 2.
          SRApp.getApplication().sendBroadcast(new Intent("sreader_merge_finished"));
          Logger.debug("book_transfer", "onNext: transferLegalBookInBackground");
        }

        @Override
        public void onCompleted() {
          // Moves to a state this method does not accept, so later calls skip it, while
          // askServerForBookTransfer still accepts it.
          BookTransferManager.getInstance(SRApp.getApplication()).setBookState(BookTransferState.LEGAL_BOOK_ADDED_TO_SREADER_SHELF);
          // The chain is subscribed on the io scheduler, so completion can arrive off the main
          // thread, and the toast is posted to the main looper.
          new Handler(SRApp.getApplication().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              Toast.makeText(SRApp.getApplication(), android.chromium.R.string.novel_transfer_success, Toast.LENGTH_LONG).show();
            }
          });
          CompensationHelper.resetCompensationFlag();
          refreshShelfIfNeeded();
          Logger.debug("book_transfer", "onCompleted: transferLegalBookInBackground");
          TransferPingbackHelper.sendTransferCompletedPingback();
          TransferPingbackHelper.sendBooksOnNewShelfPingback();
        }


        @Override
        public void onError(Throwable e) {
          // The state is left unchanged, so a later call starts the whole migration again.
          Logger.debug("book_transfer", "onError: " + Log.getStackTraceString(e));
        }
      });
    }
  }

  /**
   * Marks the user as logged in before starting the money and book transfers, which run at the
   * same time.
   */
  public static void onUserLogin() {
    Logger.debug("book_transfer", "onUserLogin:");
    TransferHelper.setLoggedIn(true);
    askServerForMoneyTransfer();
    askServerForBookTransfer();
  }

  /**
   * The -1 default for a missing "compensation" field and zero are skipped. The amount is recorded
   * only if AccountManager accepts the balance update.
   */
  private static void addCompensationIfEligible(int compensation) {
    if (compensation > 0 && AccountManager.getInstance().updateRemainRp(compensation)) {
      BookTransfer.addBookCompensation(compensation);
    }
  }

  /**
   * synchronized keeps the read, add and write steps together among callers. A negative amount
   * subtracts, e.g. a stored 50 plus -50 gives 0; commit writes at once.
   */
  public synchronized static void addBookCompensation(int compensation) {
    SharedPreferences encryptedBookTransfer = AppPrefs.getPrefsByName("encrypted_book_transfer");
    int bookCompensation = encryptedBookTransfer.getInt("book_compensation", 0) + compensation;
    encryptedBookTransfer.edit().putInt("book_compensation", bookCompensation).commit();
  }

  public static int getBookCompensation() {
    SharedPreferences prefsByName = AppPrefs.getPrefsByName("encrypted_book_transfer");
    return prefsByName.getInt("book_compensation", 0);
  }


  /**
   * Sends the saved money amount ("rp") and visitor id only when the browser state is
   * BROWSER_GOT_MONEY and saved info exists; otherwise it completes without a request. A response
   * with RC 0 credits the amount, marks MONEY_ADDED and clears the saved info so it is never sent
   * twice. Any other RC changes nothing, so the next login tries again.
   */
  public static void askServerForMoneyTransfer() {
    // Cleared first so the response step cannot use info left over from an earlier call.
    moneyInfo = null;
    Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
      @Override
      public void call(Subscriber<? super Map<String, Object>> subscriber) {
        if (TransferHelper.getBrowserState() != MoneyTransferState.BROWSER_GOT_MONEY) {
          subscriber.onCompleted();
          return;
        }
        moneyInfo = TransferHelper.loadMoneyInfo();
        if (moneyInfo == null) {
          subscriber.onCompleted();
          return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("rp", moneyInfo.getMoney());
        params.put("uuid", moneyInfo.getVisitor_id());
        subscriber.onNext(params);
        subscriber.onCompleted();
      }
    }).flatMap(new Func1<Map<String, Object>, Observable<JsonDataBaseResponse>>() {
      @Override
      public Observable<JsonDataBaseResponse> call(Map<String, Object> params) {
        return ClientFactory.getReaderGSONDefaultService().migrateMoney(params);
      }
    }).subscribeOn(Schedulers.io()).map(new Func1<JsonDataBaseResponse, Void>() {
      @Override
      public Void call(JsonDataBaseResponse jsonDataBaseResponse) {
        Logger.debug("book_transfer", "onNext: askServerForMoneyTransfer");
        // The null check covers the case where the early exits above left moneyInfo unset.
        if (jsonDataBaseResponse.getRC() == 0 && moneyInfo != null) {
          if (moneyInfo.getMoney() > 0) {
            AccountManager.getInstance().updateRemainRp(moneyInfo.getMoney());
          }
          TransferHelper.setBrowserState(MoneyTransferState.MONEY_ADDED);
          TransferHelper.saveMoneyInfo((SreaderPluginMethodHelper.MoneyInfo) null);
        }

        return null;
      }
    }).subscribe(new Subscriber<Void>() {
      @Override
      public void onCompleted() {
        Logger.debug("book_transfer", "onCompleted: askServerForMoneyTransfer");
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.debug("book_transfer", "onError: askServerForMoneyTransfer " + Log.getStackTraceString(throwable));
      }

      @Override
      public void onNext(Void result) {
        Logger.debug("book_transfer", "onNext: askServerForMoneyTransfer");
      }
    });
  }

  /**
   * Replays the books that migrateNotLoginBook saved while logged out, now through migrateBooks
   * with an owned list. It runs only in the two listed states. On completion it sets
   * UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED, which transferLegalBookInBackground accepts.
   */
  public static void askServerForBookTransfer() {
    BookTransferManager bookTransferManager = BookTransferManager.getInstance(SRApp.getApplication());
    BookTransferState bookTransferState = bookTransferManager.loadBookState(SRApp.getApplication());
    if (bookTransferState == BookTransferState.LEGAL_BOOK_ADDED_TO_SREADER_SHELF
        || bookTransferState == BookTransferState.BROWSER_GET_LOCAL_AND_PIREATED_BOOK_COMPLETED) {
      Observable.from(bookStore.getKeys()).subscribeOn(Schedulers.io()).map(new Func1<String, ItemInfo>() {
        @Override
        public ItemInfo call(String key) {
          pendingBookKey = key;
          return (ItemInfo) bookStore.getValue(key);
        }
      }).map(new Func1<ItemInfo, Map<String, Object>>() {
        @Override
        public Map<String, Object> call(ItemInfo itemInfo) {
          Map<String, Object> params = new HashMap<>();
          params.put("bkey", itemInfo.getName());
          params.put("read", itemInfo.getSize());
          // Version 3 gives "1,2,3"; see buildOwnedList.
          params.put("owned", buildOwnedList(itemInfo.getVersion()));
          params.put("uuid", itemInfo.getUrl());
          return params;
        }
      }).flatMap(new Func1<Map<String, Object>, Observable<JsonDataBaseResponse>>() {
        @Override
        public Observable<JsonDataBaseResponse> call(Map<String, Object> params) {
          return ClientFactory.getReaderGSONDefaultService().migrateBooks(params);
        }
      }).map(new Func1<JsonDataBaseResponse, Void>() {
        @Override
        public Void call(JsonDataBaseResponse jsonDataBaseResponse) {
          try {
            // A missing response or missing data becomes an error that ends the chain, so the
            // completion state is not set and the remaining entries stay stored.
            if (jsonDataBaseResponse == null || jsonDataBaseResponse.getData() == null) {
              throw new RuntimeException("askServerForBookTransfer jsonDataBaseResponse = null");
            }
            Gson gson = new Gson();
            // Data goes through a Gson tree into org.json, so optInt applies its default: a
            // missing matchResult reads as 0 and matches nothing.
            JsonElement jsonTree = gson.toJsonTree(jsonDataBaseResponse.getData());
            JsonObject asJsonObject = jsonTree.getAsJsonObject();
            String jsonBook = asJsonObject.toString();
            JSONObject jsonObject = new JSONObject(jsonBook);
            final int matchResult = jsonObject.optInt("matchResult");
            JSONObject book = jsonObject.optJSONObject("book");
            if (matchResult == 1) {
              BookBaseBean bookBaseBean = gson.fromJson(book.toString(), BookBaseBean.class);
              SReaderBook sReaderBook = SReaderBook.convertSearch2SReaderBook(bookBaseBean);
              // Marked as not manually synced, unlike the books that migrateNotLoginBook saves.
              sReaderBook.manualSync = false;
              BookCollectionShadow.Instance().insertOrUpdateSReader(sReaderBook);
              // Only matched books leave the store; unmatched ones are sent again on the next
              // call.
              bookStore.removeValue(pendingBookKey);
            }
            int compensation = jsonObject.optInt("compensation", -1);
            addCompensationIfEligible(compensation);
            pendingBookKey = null;
            return null;
          } catch (Throwable throwable) {
            // Any failure, including a null "book" when matchResult is 1, is rethrown and ends the
            // stream in onError.
            throw new RuntimeException(throwable);
          }
        }
      }).buffer(5).subscribe(new Subscriber<List<Void>>() {
        @Override
        public void onNext(List<Void> voids) {
          // Sent once per group of five responses, as in transferLegalBookInBackground.
          SRApp.getApplication().sendBroadcast(new Intent("sreader_merge_finished"));

        }

        @Override
        public void onCompleted() {
          Logger.debug("book_transfer", "onCompleted: askServerForBookTransfer");
          BookTransferManager bookTransferManager = BookTransferManager.getInstance(SRApp.getApplication());
          bookTransferManager.setBookState(BookTransferState.UNLOGIN_LEGAL_BOOK_MIGRATED_COMPLETED);
          CompensationHelper.resetCompensationFlag();
          refreshShelfIfNeeded();
        }

        @Override
        public void onError(Throwable e) {
          Logger.debug("book_transfer", "onError: askServerForBookTransfer" + Log.getStackTraceString(e));
        }
      });
    }

  }

  /**
   * Shows the compensation dialog only when the reader's main activity is on top, its shelf
   * fragment is showing and the app is in the foreground.
   */
  private static void refreshShelfIfNeeded() {
    Activity activity = ReaderServiceHolder.getService().getTopActivity();
    if (activity != null && activity instanceof SReaderMainActivity && ShelfMainFragment.getInstance().isShowing() && ScreenUtils.isAppInForeground(activity)) {
      BookTransferFacade.showCompensationIfNeeded(ReaderServiceHolder.getService().getTopActivity());
    }
  }


  private static Observable<Void> migrateLegalBooks(List<ItemInfo> itemInfos) {
    return Observable.from(itemInfos).flatMap(new Func1<ItemInfo, Observable<Void>>() {
      @Override
      public Observable<Void> call(ItemInfo itemInfo) {
        // Login is checked per book at migration time, so a login partway through switches the
        // remaining books to the logged-in path.
        if (AccountManager.getInstance().isLoggedIn()) {
          return migrateLoggedInBook(itemInfo);
        } else {
          return migrateNotLoginBook(itemInfo);
        }
      }
    });
  }

  // Comma-separated sequence "1,2,...,size"
  private static String buildOwnedList(int size) {
    StringBuilder sb = new StringBuilder();
    // The 1 is written no matter what, so 0 or a negative size gives "1"; size 4 gives "1,2,3,4".
    sb.append(1);
    for (int i = 2; i <= size; i++) {
      sb.append("," + i);
    }
    return sb.toString();
  }

  /**
   * A matchResult of 1 saves the server's legal book, and 2 saves a replacement pirated-book
   * record. Any other value saves nothing but still succeeds. Compensation is credited after
   * either case.
   */
  private static Observable<Void> migrateLoggedInBook(final ItemInfo item) {
    return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
      @Override
      public void call(Subscriber<? super Map<String, Object>> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("bkey", item.getName());
        params.put("read", item.getSize());
        params.put("owned", buildOwnedList(item.getVersion()));
        params.put("uuid", item.getUrl());
        subscriber.onNext(params);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.io()).flatMap(new Func1<Map<String, Object>, Observable<JsonDataBaseResponse>>() {
      @Override
      public Observable<JsonDataBaseResponse> call(Map<String, Object> params) {
        return ClientFactory.getReaderGSONDefaultService().migrateBooks(params);
      }
    }).map(new Func1<JsonDataBaseResponse, Void>() {
      @Override
      public Void call(JsonDataBaseResponse jsonDataBaseResponse) {
        try {
          Gson gson = new Gson();
          if (jsonDataBaseResponse == null || jsonDataBaseResponse.getData() == null) {
            throw new RuntimeException("getLoginServerResult jsonDataBaseResponse = null");
          }
          JsonElement jsonTree = gson.toJsonTree(jsonDataBaseResponse.getData());
          JsonObject asJsonObject = jsonTree.getAsJsonObject();
          String jsonBook = asJsonObject.toString();
          JSONObject jsonObject = new JSONObject(jsonBook);
          final int matchResult = jsonObject.optInt("matchResult");
          JSONObject book = jsonObject.optJSONObject("book");
          if (matchResult == 1) {
            BookBaseBean bookBaseBean = gson.fromJson(book.toString(), BookBaseBean.class);
            ArrayList<BookBaseBean> books = new ArrayList<>();
            books.add(bookBaseBean);
            boolean b = BookCollectionShadow.Instance().saveServerBook2SReader(books);
            if (!b) {
              // A failed save throws, so the browser copy is not deleted in the last step.
              throw new RuntimeException("SreaderPluginMethodHelper transferBookInfo save legal book failed " + bookBaseBean);
            }
          } else if (matchResult == 2) {
            BookTransferRecord bookTransferRecord = gson.fromJson(book.toString(), BookTransferRecord.class);
            SReaderBook insertedBook = new SReaderBook(bookTransferRecord);
            if (BookCollectionShadow.Instance().savePirateBook(insertedBook) == null) {
              throw new RuntimeException("SreaderPluginMethodHelper transferBookInfo save replace pirated book failed " + bookTransferRecord);
            }
          }
          int compensation = jsonObject.optInt("compensation", -1);
          addCompensationIfEligible(compensation);
          return null;
        } catch (Throwable throwable) {
          throw new RuntimeException(throwable);
        }
      }
    }).map(new Func1<Void, Void>() {
      @Override
      public Void call(Void voidParam) {
        // Reached only after the save succeeded, so the browser shelf loses a book only once the
        // reader holds it.
        TransferBrowserBridge.deleteBookOnShelf(item.getName());
        return null;
      }
    });
  }

  /**
   * Asks checkMigrateState with no owned list and credits no compensation. Matched legal books are
   * saved as manually synced. Every book that gets a usable response is then queued in bookStore
   * for post-login replay and deleted from the browser shelf.
   */
  @NonNull
  private static Observable<Void> migrateNotLoginBook(final ItemInfo item) {
    return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
      @Override
      public void call(Subscriber<? super Map<String, Object>> subscriber) {
        Map<String, Object> params = new HashMap<>();
        params.put("bkey", item.getName());
        params.put("read", item.getSize());
        params.put("uuid", item.getUrl());
        subscriber.onNext(params);
        subscriber.onCompleted();
      }
    }).flatMap(new Func1<Map<String, Object>, Observable<JsonDataBaseResponse>>() {
      @Override
      public Observable<JsonDataBaseResponse> call(Map<String, Object> params) {
        return ClientFactory.getReaderGSONDefaultService().checkMigrateState(params);

      }
    }).map(new Func1<JsonDataBaseResponse, Void>() {
      @Override
      public Void call(JsonDataBaseResponse jsonDataBaseResponse) {
        try {
          Gson gson = new Gson();
          if (jsonDataBaseResponse == null || jsonDataBaseResponse.getData() == null) {
            throw new RuntimeException("getNotLoginServerResult jsonDataBaseResponse = null");
          }
          Logger.debug("book_transfer", "getNotLoginServerResult call: " + jsonDataBaseResponse.getData());
          JsonElement jsonTree = gson.toJsonTree(jsonDataBaseResponse.getData());
          JsonObject asJsonObject = jsonTree.getAsJsonObject();
          String jsonBook = asJsonObject.toString();
          JSONObject jsonObject = new JSONObject(jsonBook);
          final int matchResult = jsonObject.optInt("matchResult");
          JSONObject book = jsonObject.optJSONObject("book");
          if (matchResult == 1) {
            BookBaseBean bookBaseBean = gson.fromJson(book.toString(), BookBaseBean.class);
            bookBaseBean.setManualSync(true);
            ArrayList<BookBaseBean> books = new ArrayList<>();
            books.add(bookBaseBean);
            boolean b = BookCollectionShadow.Instance().saveServerBook2SReader(books);
            if (!b) {
              throw new RuntimeException("SreaderPluginMethodHelper transferBookInfo save legal book failed " + bookBaseBean);
            }
          } else if (matchResult == 2) {
            BookTransferRecord bookTransferRecord = gson.fromJson(book.toString(), BookTransferRecord.class);
            SReaderBook insertedBook = new SReaderBook(bookTransferRecord);
            if (BookCollectionShadow.Instance().savePirateBook(insertedBook) == null) {
              throw new RuntimeException("SreaderPluginMethodHelper transferBookInfo save replace pirated book failed " + bookTransferRecord);
            }
          }
          return null;
        } catch (Throwable throwable) {
          throw new RuntimeException(throwable);
        }
      }
    }).map(new Func1<Void, Void>() {
      @Override
      public Void call(Void aVoid) {
        // Stored whatever the matchResult was, keyed by book name, so a repeated name replaces the
        // earlier entry.
        bookStore.putValue(new Pair<>(item.getName(), item));
        TransferBrowserBridge.deleteBookOnShelf(item.getName());
        return null;
      }
    });
  }
}
