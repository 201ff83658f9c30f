/*
 * Holds one lazily created SReaderBaseController: a ShelfPage when SRApp.isApp is set, otherwise a
 * HomePage. release calls the controller's own release and clears the field, so the next
 * getService builds a fresh one and checks isApp again.
 */
package sogou.mobile.sreader;

import sogou.mobile.sreader.home.HomePage;
import sogou.mobile.sreader.shelf.ShelfPage;

import sreader.sogou.mobile.base.SRApp;

public class ReaderServiceHolder {
    private static SReaderBaseController service=null;

    public static SReaderBaseController getService(){
        if(service==null){
            synchronized (ReaderServiceHolder.class){
                if(SRApp.isApp){
                    service= new ShelfPage();
                }else{
                    service = new HomePage();
                }
            }
        }

        return service;
    }

    public static void release(){
        if(service!=null){
            service.release();
            service = null;
        }
    }
}
