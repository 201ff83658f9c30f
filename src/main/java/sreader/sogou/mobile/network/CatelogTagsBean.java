package sreader.sogou.mobile.network;

import java.util.List;

/** The search filter tags: each parameter with the values it can take. */
public class CatelogTagsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ParamsBean> params;

        public List<ParamsBean> getParams() {
            return params;
        }

        /** A filter parameter: its query name, the name shown, and its values. */
        public static class ParamsBean {
            private String paramName;
            private String displayName;
            private List<ValuesBean> values;

            public String getParamName() {
                return paramName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public static class ValuesBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
