package cn.selnevik.m.respEntity;

/**
 * A contact in the list of auth/custInfo/relationship (UserService.getUserRelationInfo); nothing reads its members.
 */
public class RelationEntity {
}
