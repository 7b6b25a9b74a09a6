package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.model.ModelItem;

/**
 * An item shown directly below a project that is not kept in a config element of its own, such
 * as a group of the project's items. The navigator keeps its expanded state in the workspace, as
 * it does for the items kept in config elements, so its id must stay the same between runs.
 */
public interface ProjectTopModelItem extends ModelItem
{
}
