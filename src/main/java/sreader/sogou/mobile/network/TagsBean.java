/*
 * Loads the search tag tree once from the bundled asset resources/search_tags.json and caches it
 * in a static sorted set. Each TagsBean is one branch with a name, a weight and a list of child
 * Tags. Each Tag keeps its branch name, so it stands alone once picked. getTagsSet parses on first
 * use; after a failed parse the cache stays null, so the next call parses again.
 */
package sreader.sogou.mobile.network;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sreader.sogou.mobile.base.SRApp;

public class TagsBean {

    private String tagBranch;

    private int tagWeight;

    private List<Tag> mChildTags;

    /**
     * Index of the branch in the JSON array; the comparator uses it only to break ties between
     * equal weights.
     */
    private int parseOrder;

    /**
     * Shared cache built by getTagsSet; it stays null after a failed parse.
     */
    private static Set<TagsBean> mTagsSet;

    public String getTagBranch() {
        return tagBranch;
    }

    public List<Tag> getTags() {
        return mChildTags;
    }

    public TagsBean(List<Tag> childTags, String tagBranch, int weight) {

        this.mChildTags = childTags;
        this.tagBranch = tagBranch;
        this.tagWeight = weight;
    }

    public static Set<TagsBean> getTagsSet() {

        if (mTagsSet == null) {
            mTagsSet = parseTagLocal();
        }
        return mTagsSet;

    }

    private static Set<TagsBean> parseTagLocal() {

        InputStream is = null;
        ByteArrayOutputStream baos = null;
        Set<TagsBean> resultSet = null;
        try {


            is = new BufferedInputStream(
                    SRApp.getApplication().getAssets().open("resources/search_tags.json"));
            baos = new ByteArrayOutputStream();
            int i;
            // Copies the asset into memory one byte at a time; baos.toString() then decodes it
            // with the platform default charset.
            while ((i = is.read()) != -1) {
                baos.write(i);
            }

            String jsonData = baos.toString();
            JSONObject jsonObject = new JSONObject(jsonData);

            jsonObject.optString("md5");
            JSONArray tagsArray = jsonObject.optJSONArray("tags");
            int tagsCount = tagsArray.length();

            // higher weight first, equal weights in file order
            resultSet = new TreeSet<>(new Comparator<TagsBean>() {
                @Override
                public int compare(TagsBean lhs, TagsBean rhs) {

                    // Comparing rhs before lhs sorts by descending weight, so weights 3 and 5 put
                    // 5 first. Equal weights fall back to parseOrder, so no two branches compare
                    // equal and the TreeSet drops none.
                    int byWeight = Integer.compare(rhs.tagWeight, lhs.tagWeight);
                    return byWeight != 0 ? byWeight : Integer.compare(lhs.parseOrder, rhs.parseOrder);
                }
            });

            for (int i1 = 0; i1 < tagsCount; i1++) {

                JSONObject tagObject = tagsArray.getJSONObject(i1);
                String tagBranchName = tagObject.optString("name");
                // optInt returns 0 when the weight is absent, so such branches sort after every
                // positive weight.
                int weight = tagObject.optInt("weight");
                JSONArray childTagsArray = tagObject.optJSONArray("sub");
                // Stays null when a branch has no sub array, so getTags can return null.
                List<Tag> tags = null;
                if (childTagsArray != null) {
                    tags = new ArrayList<>();
                    int count = childTagsArray.length();
                    for (int i2 = 0; i2 < count; i2++) {
                        String subTagName = childTagsArray.optString(i2);
                        tags.add(new Tag(tagBranchName, subTagName));
                    }
                }
                TagsBean bean = new TagsBean(tags, tagBranchName, weight);
                // Must be set before add, because the comparator reads parseOrder while inserting.
                bean.parseOrder = i1;
                resultSet.add(bean);
            }


        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable asset or bad JSON yields null rather than a partly filled set.
            resultSet = null;
        } catch (JSONException e) {
            e.printStackTrace();
            resultSet = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resultSet;

    }


    public static class Tag {

        private String subName;
        private String tagBranch;

        public String getTagName() {
            return subName;
        }

        public String getTagBranch() {
            return tagBranch;
        }

        /**
         * The arguments come in branch-then-name order, the reverse of the field declarations.
         */
        public Tag(String tagBranch, String subName) {

            this.tagBranch = tagBranch;
            this.subName = subName;
        }
    }
}
