/*
 * View contract for contacts: loads a relation list and updates it. The update has both a success
 * and a separate finish callback.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.RelationEntity;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface IRelationShipView extends IBaseActivityView {
    void getRelationInfo();
    void updateRelation();
    void updateRelationFinish();
    void getRelationInfoSuccess(List<RelationEntity> entities);
    void updateRelationSuccess();
}
