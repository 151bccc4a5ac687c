package cn.selnevik.m.respEntity;

/**
 * A contact in the list of auth/custInfo/relationship (UserService.getUserRelationInfo): the
 * relation type (父母, 朋友, 同事, 亲戚), the name and the phone number.
 */
public class RelationEntity {
    private String relation;
    private String name;
    private String mobile;

    public String getRelation() {
        return relation;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
