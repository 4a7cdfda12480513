/*
 * Gson model of the product page answer, with everything under a single data object. Obj_Single
 * carries the results strip, an Obj_Information block, one page of Obj_Data items with its
 * Obj_Meta paging, plus the parent and config records. The nested classes are read-only and filled
 * by field name; only userAccessCount reads a key with a different name. Keys absent from the JSON
 * leave object and list fields null and int fields 0, so callers must check the nested objects and
 * lists before use.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_Result;

/**
 * Answer of the product page request: the product's information, its results strip and a page
 * of its courses or books.
 */
public class Ser_Products_Single {
    /**
     * Null when the answer has no data key, and every getter on it would then fail.
     */
    private Obj_Single data;

    public Obj_Single getData() {
        return data;
    }

    public static class Obj_Single {
        private List<Obj_Result> results;
        private Obj_Information information;
        private int children_count;
        private Obj_Config config;
        /**
         * One page of items; Obj_Meta gives the page size that goes with it.
         */
        private List<Obj_Data> list;
        /**
         * Holds only the parent's uuid.
         */
        private Obj_Parent parent;
        private Obj_Meta meta;

        public List<Obj_Result> getResults() {
            return results;
        }

        public Obj_Information getInformation() {
            return information;
        }

        public int getChildren_count() {
            return children_count;
        }

        public Obj_Config getConfig() {
            return config;
        }

        public List<Obj_Data> getList() {
            return list;
        }

        public Obj_Parent getParent() {
            return parent;
        }

        public Obj_Meta getMeta() {
            return meta;
        }
    }

    public static class Obj_Information {
        private String title;
        private String description;
        private String price;
        private String ex_price;
        private String discount_price;
        private int bookmark;
        private int continuous;
        /**
         * Read from the "user_access_count" key; the other fields use their own names as keys.
         */
        @SerializedName("user_access_count")
        private int userAccessCount;
        private int remember_status;
        private int introduce_status;
        private int introduce_count;
        /**
         * Slider items reuse Obj_Slider, so each carries the action fields used for navigation.
         */
        private List<Obj_Slider> slider;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getEx_price() {
            return ex_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public int getBookmark() {
            return bookmark;
        }

        public int getContinuous() {
            return continuous;
        }

        public int getUserAccessCount() {
            return userAccessCount;
        }

        public int getRemember_status() {
            return remember_status;
        }

        public int getIntroduce_status() {
            return introduce_status;
        }

        public int getIntroduce_count() {
            return introduce_count;
        }

        public List<Obj_Slider> getSlider() {
            return slider;
        }
    }

    public static class Obj_Config {
        /**
         * An int flag read as sent, with 0 when the key is absent.
         */
        private int comment_able;

        public int getComment_able() {
            return comment_able;
        }
    }

    public static class Obj_Parent {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
