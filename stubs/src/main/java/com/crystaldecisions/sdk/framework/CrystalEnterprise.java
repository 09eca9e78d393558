// Stand-in for the report-repository Enterprise SDK: the entry point. A logon reads the repository file that the
// server (cms) name stands for (see Repository) and checks the user's password and authentication kind there.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class CrystalEnterprise {

    public static ISessionMgr getSessionMgr() throws SDKException {
        return new ISessionMgr() {
            public IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException {
                Repository repository = Repository.open(cms);
                String[] account = repository.users.get(user);
                if (account == null || !account[0].equals(password) || !account[1].equals(authentication))
                    throw new SDKException("Logon to " + cms + " failed: wrong user name, password or authentication ("
                            + authentication + ") for " + user);
                return new Session(repository, account[2]);
            }
        };
    }

    private static class Session implements IEnterpriseSession, IUserInfo {
        private Repository repository;
        private final String expires;

        Session(Repository repository, String expires) {
            this.repository = repository;
            this.expires = expires;
        }

        public Object getService(String name) throws SDKException {
            if (repository == null)
                throw new SDKException("The session is logged off");
            if (!name.equals("InfoStore"))
                throw new SDKException("Service " + name + " not found");
            return repository;
        }

        public IUserInfo getUserInfo() {
            return this;
        }

        public void logoff() {
            repository = null;
        }

        /** Days left before the expiry date of the file (0 on and after it), -1 when the user has none. */
        public int getPasswordExpiry() {
            if (expires.isEmpty())
                return -1;
            return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expires)));
        }
    }
}
