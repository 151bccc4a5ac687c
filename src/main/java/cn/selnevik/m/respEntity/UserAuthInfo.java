/*
 * Models a user's authentication progress as a tree of plain data objects. The top level keeps
 * step counters, a status, time values and one AuthReportsEntity, which holds three report
 * sections. Each section keeps a count, an allAuthed value typed as int, a name, an order and an
 * ItemListEntity whose members are single items made of an itemName and a boolean authed. No
 * method computes anything: setters store, getters return, and each toString concatenates its
 * children's toString, so printing the root prints every set node and shows each unset branch as
 * null.
 */
package cn.selnevik.m.respEntity;

/**
 * 用户认证信息结构
 */

public class UserAuthInfo {
    /**
     * Primitive long, so it reads 0 both when set to 0 and when never set; this field alone cannot
     * tell the two apart.
     */
    private long baitiaoFreezeTime;

    /**
     * Starts at 0 like any int field, so 0 is also what an object that never had its status set
     * reports.
     */
    private int baitiaoStatus;

    /***
     * 信用额度有几天免息期
     */
    private String baitiaoFreeDay;

    /**
     * This and currentTime are Strings held as given, while baitiaoFreezeTime is a long; comparing
     * any of them requires the caller to convert to one form first.
     */
    private String baitiaoFreeBeginTime;
    private String currentTime;


    public void setBaitiaoFreezeTime(long baitiaoFreezeTime) {
        this.baitiaoFreezeTime = baitiaoFreezeTime;
    }



    /**
     * allStep and authStep are independent ints, and nothing here keeps authStep within
     * 0..allStep. A progress ratio must guard allStep == 0, which is also the default, and must
     * avoid integer division: allStep 3, authStep 2 gives 2 / 3 == 0 in int arithmetic, but 2 *
     * 100 / 3 == 66.
     */
    private int allStep;
    private int authStep;

    /**
     * Root of the report tree; null until setAuthReports is called, and then printed as
     * authReports=null.
     */
    private AuthReportsEntity authReports;

    public void setAllStep(int allStep) {
        this.allStep = allStep;
    }

    public void setAuthStep(int authStep) {
        this.authStep = authStep;
    }

    public void setAuthReports(AuthReportsEntity authReports) {
        this.authReports = authReports;
    }

    public int getBaitiaoStatus() {
        return baitiaoStatus;
    }

    public void setBaitiaoStatus(int baitiaoStatus) {
        this.baitiaoStatus = baitiaoStatus;
    }

    public String getBaitiaoFreeDay() {
        return baitiaoFreeDay;
    }

    public void setBaitiaoFreeDay(String baitiaoFreeDay) {
        this.baitiaoFreeDay = baitiaoFreeDay;
    }

    public String getBaitiaoFreeBeginTime() {
        return baitiaoFreeBeginTime;
    }

    public void setBaitiaoFreeBeginTime(String baitiaoFreeBeginTime) {
        this.baitiaoFreeBeginTime = baitiaoFreeBeginTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public long getBaitiaoFreezeTime() {
        return baitiaoFreezeTime;
    }

    public int getAllStep() {
        return allStep;
    }

    public int getAuthStep() {
        return authStep;
    }

    public AuthReportsEntity getAuthReports() {
        return authReports;
    }

    /**
     * Groups the three report sections. Being a static nested class, it can be built without a
     * UserAuthInfo instance and attached later through setAuthReports.
     */
    public static class AuthReportsEntity {
        /**
         * Field names are upper-case with underscores, and the accessors repeat them verbatim, for
         * example getPERSONEL_INFO and setPHONE_AUTH.
         */
        private PERSONELINFOEntity PERSONEL_INFO;
        private IDENTITYINFORMATIONEntity IDENTITY_INFORMATION;
        private PHONEAUTHEntity PHONE_AUTH;

        public void setPERSONEL_INFO(PERSONELINFOEntity PERSONEL_INFO) {
            this.PERSONEL_INFO = PERSONEL_INFO;
        }

        public void setIDENTITY_INFORMATION(IDENTITYINFORMATIONEntity IDENTITY_INFORMATION) {
            this.IDENTITY_INFORMATION = IDENTITY_INFORMATION;
        }

        public void setPHONE_AUTH(PHONEAUTHEntity PHONE_AUTH) {
            this.PHONE_AUTH = PHONE_AUTH;
        }

        public PERSONELINFOEntity getPERSONEL_INFO() {
            return PERSONEL_INFO;
        }

        public IDENTITYINFORMATIONEntity getIDENTITY_INFORMATION() {
            return IDENTITY_INFORMATION;
        }

        public PHONEAUTHEntity getPHONE_AUTH() {
            return PHONE_AUTH;
        }

        /**
         * Each section's own toString is called through concatenation, so the text grows with the
         * whole subtree; a section never set prints as null rather than failing.
         */
        @Override
        public String toString() {
            return "AuthReportsEntity{" +
                    "PERSONEL_INFO=" + PERSONEL_INFO +
                    ", IDENTITY_INFORMATION=" + IDENTITY_INFORMATION +
                    ", PHONE_AUTH=" + PHONE_AUTH +
                    '}';
        }

        /**
         * Personal-information section. itemCount and allAuthed are stored separately from the
         * items in itemList, so nothing keeps itemCount equal to the number of non-null items or
         * allAuthed in step with their authed flags.
         */
        public static class PERSONELINFOEntity {
            private int itemCount;
            /**
             * Typed int rather than boolean, so it defaults to 0 and may hold any integer the
             * setter receives.
             */
            private int allAuthed;
            private String name;

            private ItemListEntity itemList;
            /**
             * An int that defaults to 0; no code here sorts or compares sections by it.
             */
            private int order;

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }

            public void setAllAuthed(int allAuthed) {
                this.allAuthed = allAuthed;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setItemList(ItemListEntity itemList) {
                this.itemList = itemList;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getItemCount() {
                return itemCount;
            }

            /**
             * Despite the is-prefix, this returns the stored int unchanged, so callers compare it
             * with a number instead of testing it as a flag.
             */
            public int isAllAuthed() {
                return allAuthed;
            }

            public String getName() {
                return name;
            }

            public ItemListEntity getItemList() {
                return itemList;
            }

            public int getOrder() {
                return order;
            }

            /**
             * Example: itemCount 5, allAuthed 0, name info, order 1 and no itemList print as
             * PERSONELINFOEntity{itemCount=5, allAuthed=0, name='info', itemList=null, order=1}; a
             * null name prints as name='null'.
             */
            @Override
            public String toString() {
                return "PERSONELINFOEntity{" +
                        "itemCount=" + itemCount +
                        ", allAuthed=" + allAuthed +
                        ", name='" + name + '\'' +
                        ", itemList=" + itemList +
                        ", order=" + order +
                        '}';
            }

            /**
             * Holds the personal section's five items, each a separate object that may be null.
             * The full type outside this class is
             * UserAuthInfo.AuthReportsEntity.PERSONELINFOEntity.ItemListEntity, because the other
             * two sections declare classes with the same simple name.
             */
            public static class ItemListEntity {
                private COMPANYINFOEntity COMPANY_INFO;
                private LIVINGPLACEEntity LIVING_PLACE;
                private BANKCARDINFOEntity BANKCARD_INFO;
                private CONTACTINFOEntity CONTACT_INFO;
                private SOCIALINFOEntity SOCIAL_INFO;

                /**
                 * Returns the social item as stored, or null if it was never assigned.
                 */
                public SOCIALINFOEntity getSOCIAL_INFO() {
                    return SOCIAL_INFO;
                }

                public void setCOMPANY_INFO(COMPANYINFOEntity COMPANY_INFO) {
                    this.COMPANY_INFO = COMPANY_INFO;
                }

                public void setLIVING_PLACE(LIVINGPLACEEntity LIVING_PLACE) {
                    this.LIVING_PLACE = LIVING_PLACE;
                }

                public void setBANKCARD_INFO(BANKCARDINFOEntity BANKCARD_INFO) {
                    this.BANKCARD_INFO = BANKCARD_INFO;
                }

                public void setCONTACT_INFO(CONTACTINFOEntity CONTACT_INFO) {
                    this.CONTACT_INFO = CONTACT_INFO;
                }

                public COMPANYINFOEntity getCOMPANY_INFO() {
                    return COMPANY_INFO;
                }

                public LIVINGPLACEEntity getLIVING_PLACE() {
                    return LIVING_PLACE;
                }

                public BANKCARDINFOEntity getBANKCARD_INFO() {
                    return BANKCARD_INFO;
                }

                public CONTACTINFOEntity getCONTACT_INFO() {
                    return CONTACT_INFO;
                }

                /**
                 * Prints COMPANY_INFO, LIVING_PLACE, BANKCARD_INFO and CONTACT_INFO in that order,
                 * each through its own toString, and prints a missing item as null.
                 */
                @Override
                public String toString() {
                    return "ItemListEntity{" +
                            "COMPANY_INFO=" + COMPANY_INFO +
                            ", LIVING_PLACE=" + LIVING_PLACE +
                            ", BANKCARD_INFO=" + BANKCARD_INFO +
                            ", CONTACT_INFO=" + CONTACT_INFO +
                            '}';
                }

                /**
                 * COMPANYINFOEntity, LIVINGPLACEEntity, BANKCARDINFOEntity, CONTACTINFOEntity and
                 * SOCIALINFOEntity share one shape: an itemName plus a boolean authed. They are
                 * still distinct types, so an instance of one cannot be stored in another's field.
                 */
                public static class COMPANYINFOEntity {
                    private String itemName;
                    /**
                     * A primitive boolean, so a newly created item reports false until
                     * setAuthed(true) is called.
                     */
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    /**
                     * Example: itemName x with authed true prints COMPANYINFOEntity{itemName='x',
                     * authed=true}; only the class label differs between the sibling item types.
                     */
                    @Override
                    public String toString() {
                        return "COMPANYINFOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                /**
                 * Same two fields and default as the company item, kept as its own type for the
                 * LIVING_PLACE slot.
                 */
                public static class LIVINGPLACEEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "LIVINGPLACEEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }


                /**
                 * Bank-card item for the BANKCARD_INFO slot; its authed flag is independent of
                 * every other item's.
                 */
                public static class BANKCARDINFOEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "BANKCARDINFOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                /**
                 * Contact item for the CONTACT_INFO slot, with the same false default for authed.
                 */
                public static class CONTACTINFOEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "CONTACTINFOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                /**
                 * Social item held in SOCIAL_INFO and read through getSOCIAL_INFO.
                 */
                public static class SOCIALINFOEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "SOCIALINFOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }


            }
        }

        /**
         * Identity section with the same five section fields and the same int allAuthed as the
         * personal section. Its itemList is a different ItemListEntity class holding the three
         * ID-card items, so a personal-section list cannot be assigned here.
         */
        public static class IDENTITYINFORMATIONEntity {
            private int itemCount;
            private int allAuthed;
            private String name;

            /**
             * Resolves to IDENTITYINFORMATIONEntity.ItemListEntity, the nested class declared
             * below, not the personal or phone one.
             */
            private ItemListEntity itemList;
            private int order;

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }

            public void setAllAuthed(int allAuthed) {
                this.allAuthed = allAuthed;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setItemList(ItemListEntity itemList) {
                this.itemList = itemList;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getItemCount() {
                return itemCount;
            }

            /**
             * Returns the stored int as is; 0 here also means the value was never set.
             */
            public int isAllAuthed() {
                return allAuthed;
            }

            public String getName() {
                return name;
            }

            public ItemListEntity getItemList() {
                return itemList;
            }

            public int getOrder() {
                return order;
            }

            /**
             * Example with all defaults: IDENTITYINFORMATIONEntity{itemCount=0, allAuthed=0,
             * name='null', itemList=null, order=0}.
             */
            @Override
            public String toString() {
                return "IDENTITYINFORMATIONEntity{" +
                        "itemCount=" + itemCount +
                        ", allAuthed=" + allAuthed +
                        ", name='" + name + '\'' +
                        ", itemList=" + itemList +
                        ", order=" + order +
                        '}';
            }

            /**
             * Three ID-card items, each with its own setter and getter; any of them may stay null.
             */
            public static class ItemListEntity {
                private IDCARDFACEEntity IDCARD_FACE;
                private IDCARDPHOTOEntity IDCARD_PHOTO;
                private IDCARDREALNAMEEntity IDCARD_REALNAME;

                public void setIDCARD_FACE(IDCARDFACEEntity IDCARD_FACE) {
                    this.IDCARD_FACE = IDCARD_FACE;
                }

                public void setIDCARD_PHOTO(IDCARDPHOTOEntity IDCARD_PHOTO) {
                    this.IDCARD_PHOTO = IDCARD_PHOTO;
                }

                public void setIDCARD_REALNAME(IDCARDREALNAMEEntity IDCARD_REALNAME) {
                    this.IDCARD_REALNAME = IDCARD_REALNAME;
                }

                public IDCARDFACEEntity getIDCARD_FACE() {
                    return IDCARD_FACE;
                }

                public IDCARDPHOTOEntity getIDCARD_PHOTO() {
                    return IDCARD_PHOTO;
                }

                public IDCARDREALNAMEEntity getIDCARD_REALNAME() {
                    return IDCARD_REALNAME;
                }

                /**
                 * IDCARDFACEEntity, IDCARDPHOTOEntity and IDCARDREALNAMEEntity repeat the
                 * itemName-plus-boolean shape of the personal items but are separate types, so the
                 * two groups do not mix.
                 */
                public static class IDCARDFACEEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "IDCARDFACEEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                public static class IDCARDPHOTOEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    /**
                     * Example: itemName p with authed false prints IDCARDPHOTOEntity{itemName='p',
                     * authed=false}.
                     */
                    @Override
                    public String toString() {
                        return "IDCARDPHOTOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                public static class IDCARDREALNAMEEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    @Override
                    public String toString() {
                        return "IDCARDREALNAMEEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }

                /**
                 * With nothing set, this prints ItemListEntity{IDCARD_FACE=null,
                 * IDCARD_PHOTO=null, IDCARD_REALNAME=null}. The prefix ItemListEntity is the same
                 * text the other sections' lists print, so only the enclosing section label in the
                 * output shows which list it is.
                 */
                @Override
                public String toString() {
                    return "ItemListEntity{" +
                            "IDCARD_FACE=" + IDCARD_FACE +
                            ", IDCARD_PHOTO=" + IDCARD_PHOTO +
                            ", IDCARD_REALNAME=" + IDCARD_REALNAME +
                            '}';
                }
            }
        }

        /**
         * Phone section with the same five section fields as the other two sections; its item list
         * has a single phone-number item.
         */
        public static class PHONEAUTHEntity {
            private int itemCount;
            private int allAuthed;
            private String name;

            /**
             * Resolves to PHONEAUTHEntity.ItemListEntity, the single-item class below.
             */
            private ItemListEntity itemList;
            private int order;

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }

            public void setAllAuthed(int allAuthed) {
                this.allAuthed = allAuthed;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setItemList(ItemListEntity itemList) {
                this.itemList = itemList;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getItemCount() {
                return itemCount;
            }

            /**
             * Returns the raw int; as in the other sections, it is not derived from the phone
             * item's authed flag.
             */
            public int isAllAuthed() {
                return allAuthed;
            }

            public String getName() {
                return name;
            }

            public ItemListEntity getItemList() {
                return itemList;
            }

            public int getOrder() {
                return order;
            }

            /**
             * Example: name phone, itemCount 1, allAuthed 1, order 2 and an empty item list print
             * as PHONEAUTHEntity{itemCount=1, allAuthed=1, name='phone',
             * itemList=ItemListEntity{PHONENUM_INFO=null}, order=2}.
             */
            @Override
            public String toString() {
                return "PHONEAUTHEntity{" +
                        "itemCount=" + itemCount +
                        ", allAuthed=" + allAuthed +
                        ", name='" + name + '\'' +
                        ", itemList=" + itemList +
                        ", order=" + order +
                        '}';
            }

            /**
             * Holds one item. The section's itemCount is stored separately and is not forced to
             * match this list.
             */
            public static class ItemListEntity {
                private PHONENUMINFOEntity PHONENUM_INFO;

                public void setPHONENUM_INFO(PHONENUMINFOEntity PHONENUM_INFO) {
                    this.PHONENUM_INFO = PHONENUM_INFO;
                }

                public PHONENUMINFOEntity getPHONENUM_INFO() {
                    return PHONENUM_INFO;
                }

                @Override
                public String toString() {
                    return "ItemListEntity{" +
                            "PHONENUM_INFO=" + PHONENUM_INFO +
                            '}';
                }

                /**
                 * Phone-number item with the same itemName-plus-boolean shape; authed starts
                 * false.
                 */
                public static class PHONENUMINFOEntity {
                    private String itemName;
                    private boolean authed;

                    public void setItemName(String itemName) {
                        this.itemName = itemName;
                    }

                    public void setAuthed(boolean authed) {
                        this.authed = authed;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public boolean isAuthed() {
                        return authed;
                    }

                    /**
                     * Example: itemName m with authed true prints PHONENUMINFOEntity{itemName='m',
                     * authed=true}.
                     */
                    @Override
                    public String toString() {
                        return "PHONENUMINFOEntity{" +
                                "itemName='" + itemName + '\'' +
                                ", authed=" + authed +
                                '}';
                    }
                }
            }
        }
    }

    /**
     * Prints the step counters, status, free-day and time fields, then the whole report tree;
     * baitiaoFreezeTime is not part of the text. A fresh object prints UserAuthInfo{allStep=0,
     * authStep=0, baitiaoStatus=0, baitiaoFreeDay='null', baitiaoFreeBeginTime='null',
     * currentTime='null', authReports=null}.
     */
    @Override
    public String toString() {
        return "UserAuthInfo{" +
                "allStep=" + allStep +
                ", authStep=" + authStep +
                ", baitiaoStatus=" + baitiaoStatus +
                ", baitiaoFreeDay='" + baitiaoFreeDay + '\'' +
                ", baitiaoFreeBeginTime='" + baitiaoFreeBeginTime + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", authReports=" + authReports +
                '}';
    }
}
