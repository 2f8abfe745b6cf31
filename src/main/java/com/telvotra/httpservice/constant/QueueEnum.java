/*
 * Holds queue enums: table size categories used for queues, and queue ticket statuses.
 * QueueStatusEnum turns an int status into a constant through get, which scans values() and
 * returns null when nothing matches. Each status carries an English word and a Chinese label.
 */
package com.telvotra.httpservice.constant;

public class QueueEnum {
    /**
     * tableType repeats each constant's own identifier as a string. There is no lookup method, so
     * a QueueType is reached by constant name or valueOf.
     */
    public enum QueueType {
        SMALL_DESK(1, "SMALL_DESK"),
        MIDDLE_DESK(1, "MIDDLE_DESK"),
        BIG_DESK(1, "BIG_DESK"),
        HUGE_DESK(1, "HUGE_DESK");
        private int type;
        private String tableType;
        private QueueType(int type, String tableType) {
            this.type = type;
            this.tableType = tableType;
        }
        public int getType() {
            return type;
        }
        public String getTableType() {
            return tableType;
        }
    }

    public enum QueueStatusEnum {
        LINNIG(0, "LINNIG","排队中"),
        SEATED(1, "SEATED","已入座"),
        MISSING(2, "MISSING","已过号"),
        CANCEL(3, "CANCEL","已取消");
        private int status;
        private String description;
        /**
         * description holds the English word matching the constant name, while desc holds the
         * Chinese label shown to people.
         */
        private String desc;

        private QueueStatusEnum(int status, String description,String desc) {
            this.status = status;
            this.description = description;
            this.desc = desc;
        }
        /**
         * Statuses 0 to 3 match; any other value, for example 4 or -1, returns null.
         */
        public static QueueStatusEnum get(int status) {

            for (QueueStatusEnum qse : QueueStatusEnum.values()) {
                if (qse.getStatus() == status) {
                    return qse;
                }
            }
            return null;
        }
        public int getStatus() {
            return status;
        }
        public String getDescription() {
            return description;
        }

        public String getDesc() {
            return desc;
        }
    }



}
