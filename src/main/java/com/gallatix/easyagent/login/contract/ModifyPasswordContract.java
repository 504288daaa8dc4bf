/*
 * Declares the password change: the view gets the server's result string back.
 */
package com.gallatix.easyagent.login.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;

public interface ModifyPasswordContract {
	interface View extends BaseView<Presenter> {

		void modifyPasswordSuccess(String result);
	}

	interface Presenter extends BasePresenter {

		/**
		 * Takes the new password first and the old password second.
		 */
		void modifyPassword(String newPassword, String oldPassword);

	}
}
