/*
 * Builds an Account from a UserData response by copying its email and account id, keeping the
 * UserData, and converting its user through UserMapper.
 */
package com.teltetia.data.maper

import com.teltetia.data.model.Account
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.UserData
import java.util.Calendar

object AccountMapper {
    fun meWithMetaToAccount(meWithMeta: UserData): Account {
        val account = Account()
        account.email = meWithMeta.user.email
        if (meWithMeta.user.termsAccepted) {
            account.termsAcceptedAt = Calendar.getInstance().toString()
        }
        account.id = meWithMeta.user.accountId.toString()
        account.userData = meWithMeta
        // Modules and brand are not part of UserData, so both are copied from the account the user
        // manager currently holds.
        account.modules = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.modules
        account.brand = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.brand
        account.user = UserMapper.newUserToUiUser(meWithMeta)

        return account
    }
}
