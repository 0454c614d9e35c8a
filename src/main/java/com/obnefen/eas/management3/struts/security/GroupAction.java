/*
 * Struts action that creates, edits and deletes groups in a security realm. The realm and server
 * come from the selected SecurityRealmTreeNode, and the domain comes from the session attribute
 * "domainName". The init methods read existing data through ManagementFacade. Changes are made by
 * building realm commands, each validated and then executed through the management EJB. save works
 * out which members to add and remove by comparing the form with the group as stored on the
 * server. A failed command throws and stops processing, and commands already executed stay in
 * effect.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.l.db;
import com.obnefen.eas.api.l.eb;
import com.obnefen.eas.api.l.mb;
import com.obnefen.eas.api.l.nb;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmAddgroupCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmAddmemberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemovememberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;
import com.obnefen.eas.util.a;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GroupAction extends ManagementAction
{
	/**
	 * Logger passed, inside a new a instance, to each realm command built here.
	 */
	static final Category log = Category.getInstance(GroupAction.class);

	/**
	 * Prepares an empty group form whose selectable users are all user principals of the selected
	 * realm.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Initialize the properties of the form before using them.

		GroupForm groupForm = (GroupForm) form;

		groupForm.init();

		ManagementFacade facade = super.getManagementFacade();

		String domain = (String) request.getSession().getAttribute("domainName");

		// The cast needs the found node to be a SecurityRealmTreeNode, otherwise
		// ClassCastException is thrown.
		SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request); // The requested node is the
		// security realm the group has to
		// be created in.

		groupForm.setAvailableUsers(facade.getUserPrincipals(domain, node.getServerName(),
				node.getName()));

		return mapping.findForward("success");
	}

	/**
	 * Loads an existing group, named by the groupName request parameter, so it can be edited. The
	 * form gets the group's name, its current members and the realm's full user list.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);

		// Initialize the properties of the form before using them.

		GroupForm groupForm = (GroupForm) form;

		groupForm.init();

		ManagementFacade facade = super.getManagementFacade();

		String domain = (String) request.getSession().getAttribute("domainName");

		String groupName = request.getParameter("groupName");

		SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);

		String serverName = node.getServerName();

		// The group is read from the server, so the form shows stored membership rather than
		// anything left from earlier requests.
		GroupPrincipal group = facade.getGroup(domain, serverName, node.getName(), groupName);

		groupForm.setName(group.getGroupName());

		groupForm.setUsers(group.getUsers());

		groupForm.setAvailableUsers(facade.getUserPrincipals(domain, serverName, node.getName()));

		return mapping.findForward("success");
	}

	/**
	 * Saves membership changes by sending only the differences. It reads the group's current
	 * members, removes those no longer selected, then adds those newly selected. The group itself
	 * is never recreated or renamed here.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		GroupForm groupForm = (GroupForm) form; // Parse request parameters

		if (!validate(groupForm, mapping, request)) { // Validate form
			// Return to page, validate() writes error messages in the request

			return new ActionForward(mapping.getInput());
		}

		Management server = super.getManagementEJB();

		// Both this array and previousUsers are read by length below, so neither may be null.
		String[] users = groupForm.getUsers();

		ManagementFacade facade = super.getManagementFacade();

		String domain = (String) request.getSession().getAttribute("domainName");

		SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);

		String serverName = node.getServerName();

		String[] previousUsers = facade.getGroup(domain, serverName, node.getName(),
				groupForm.getName()).getUsers();

		// usersToBeRemoved is the previous members minus the selected ones, and usersToBeSet is
		// the selected ones minus the previous members. For example, previous {alice, bob} and
		// selected {bob, carol} give remove {alice} and add {carol}, and bob is untouched. Using
		// sets also collapses duplicate names.
		Set usersToBeRemoved = new HashSet();

		for (int i = 0; i < previousUsers.length; i++)
			usersToBeRemoved.add(previousUsers[i]);

		Set selectedUsers = new HashSet();

		for (int i = 0; i < users.length; i++)
			selectedUsers.add(users[i]);

		usersToBeRemoved.removeAll(selectedUsers);

		Set usersToBeSet = new HashSet();

		for (int i = 0; i < users.length; i++)
			usersToBeSet.add(users[i]);

		Set existingUsers = new HashSet();

		for (int i = 0; i < previousUsers.length; i++)
			existingUsers.add(previousUsers[i]);

		usersToBeSet.removeAll(existingUsers);

		// All removals run before any additions. A failure partway through leaves the commands
		// already executed applied.
		Iterator i = usersToBeRemoved.iterator();

		while (i.hasNext()) {
			// Build RealmRemovememberCommand for user
			// The command is used to remove the user from one group

			mb removeMemberCommand = new RealmRemovememberCommandImpl();

			removeMemberCommand.setServerName(serverName);

			removeMemberCommand.setManagementEJB(server);

			removeMemberCommand.setManagementCommandLog(new a(log));

			removeMemberCommand.setRealm(node.getName());

			removeMemberCommand.setGroup(groupForm.getName());

			// The user is read after the other setters; each loop pass builds a new command for
			// exactly one user.
			String user = (String) i.next();

			removeMemberCommand.setUser(user);

			// An invalid command throws at once, so members later in the set are not processed.
			if (removeMemberCommand.validate()) {
				try {
					removeMemberCommand.execute();
				}
				catch (Exception e) {
					e.printStackTrace();

					throw new JMXCommunicationException(
							"Error while trying to remove User from Group", e);
				}
			}
			else
				throw new JMXCommandValidationException(
						"RealmRemovememberCommand not valid while trying to remove User from Group");
		}

		// The same iterator variable is reused for the additions.
		i = usersToBeSet.iterator();

		while (i.hasNext()) {
			// Build RealmAddMemberCommand for user
			// The command is used to add the user to the group

			eb addMemberCommand = new RealmAddmemberCommandImpl();

			addMemberCommand.setServerName(serverName);

			addMemberCommand.setManagementEJB(server);

			addMemberCommand.setManagementCommandLog(new a(log));

			addMemberCommand.setRealm(node.getName());

			addMemberCommand.setGroup(groupForm.getName());

			String user = (String) i.next();

			addMemberCommand.setUser(user);

			if (addMemberCommand.validate()) {
				try {
					addMemberCommand.execute();
				}
				catch (Exception e) {
					e.printStackTrace();

					throw new JMXCommunicationException("Error while trying to add User to Group", e);
				}
			}
			else
				throw new JMXCommandValidationException(
						"RealmAddmemberCommand not valid while trying to add User to Group");
		}

		return mapping.findForward("save");
	}

	/**
	 * Deletes the group named in the form. The group name is passed to the remove-principal
	 * command through setUser. No form validation runs first.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Parse request parameters

		GroupForm groupForm = (GroupForm) form;

		Management server = super.getManagementEJB();

		SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);

		String serverName = node.getServerName();

		nb realmRemoveprincipalCommand = new RealmRemoveprincipalCommandImpl();

		realmRemoveprincipalCommand.setServerName(serverName);

		realmRemoveprincipalCommand.setManagementEJB(server);

		realmRemoveprincipalCommand.setManagementCommandLog(new a(log));

		realmRemoveprincipalCommand.setRealm(node.getName());

		realmRemoveprincipalCommand.setUser(groupForm.getName());

		if (realmRemoveprincipalCommand.validate()) {
			try {
				realmRemoveprincipalCommand.execute();
			}
			catch (Exception e) {
				// Unlike the other handlers, this one does not print the stack trace before
				// rethrowing.
				throw new JMXCommunicationException("Error while trying to remove Group", e);
			}
		}
		else
			throw new JMXCommandValidationException(
					"RealmRemoveprincipalCommand not valid while trying to remove Group");

		return mapping.findForward("delete");
	}

	/**
	 * Creates a group and then adds each selected user as a member. Members are added only after
	 * the group command has executed without an exception.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Parse request parameters

		GroupForm groupForm = (GroupForm) form;

		// Validate form

		if (!validate(groupForm, mapping, request)) {
			// Return to page, validate() writes error messages in the request

			return new ActionForward(mapping.getInput());
		}

		Management server = super.getManagementEJB();

		SecurityRealmTreeNode node = (SecurityRealmTreeNode) findManagementTreeNode(request);

		String serverName = node.getServerName();

		// Create the RealmAddgroupCommand and execute it

		db addGroupCommand = new RealmAddgroupCommandImpl();

		addGroupCommand.setServerName(serverName);

		addGroupCommand.setManagementEJB(server);

		addGroupCommand.setManagementCommandLog(new a(log));

		addGroupCommand.setRealm(node.getName());

		addGroupCommand.setGroup(groupForm.getName());

		if (addGroupCommand.validate()) {
			try {
				addGroupCommand.execute();
			}
			catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to create Group", e);
			}

			// This loops over the raw array, so a repeated name produces a repeated add command.
			// The array must be non-null.
			String[] users = groupForm.getUsers();

			for (int i = 0; i < users.length; i++) {
				// Build RealmAddMemberCommand for user

				eb addMemberCommand = new RealmAddmemberCommandImpl();

				addMemberCommand.setServerName(serverName);

				addMemberCommand.setManagementEJB(server);

				addMemberCommand.setManagementCommandLog(new a(log));

				addMemberCommand.setRealm(node.getName());

				addMemberCommand.setGroup(groupForm.getName());

				addMemberCommand.setUser(users[i]);

				// If one member fails, the group and the members added before it stay on the
				// server.
				if (addMemberCommand.validate()) {
					try {
						addMemberCommand.execute();
					}
					catch (Exception e) {
						e.printStackTrace();

						throw new JMXCommunicationException("Error while trying to add User to Group",
								e);
					}
				}
				else
					throw new JMXCommandValidationException(
							"RealmAddmemberCommand not valid while trying to add User to Group");

			}

		}
		else
			throw new JMXCommandValidationException(
					"RealmAdduserCommand not valid while trying to create Group");

		return mapping.findForward("create");
	}



}
