/*
 * Null-tolerant list checks, plus conversion of a list into an org.json JSONArray through a
 * converter the caller supplies. The JsonObjectConverter overload casts the converter and
 * delegates to the generic overload.
 */
package sogou.mobile.translator.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    @NonNull
    public static <T> JSONArray toJsonArray(@Nullable List<T> list, @NonNull JsonObjectConverter<T> converter) {
        return toJsonArray(list, (Converter2<T, JSONObject>) converter);
    }


    @NonNull
    public static <I, O> JSONArray toJsonArray(@Nullable List<I> list, @NonNull Converter2<I, O> converter) {
        // A null or empty list yields an empty array without using the converter. Null results
        // from the converter are dropped, so the array can be shorter than the list.
        JSONArray jsonArray = new JSONArray();
        if (isNotEmpty(list)) {
            // The converter is checked only when there are elements to convert.
            if (converter == null) throw new IllegalArgumentException("converter cannot be null");

            int size = list.size();
            for (int idx = 0; idx < size; idx++) {
                O object = converter.convert(list.get(idx));
                if (object != null) {
                    jsonArray.put(object);
                }
            }
        }

        return jsonArray;
    }

    public interface Converter2<I, O> {
        O convert(I obj);
    }

    public interface JsonObjectConverter<T> extends Converter2<T, JSONObject> {
    }


}
