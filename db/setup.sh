#!/usr/bin/env bash
# Installs (when missing), starts and prepares the PostgreSQL that gui.Main uses. Run as root; safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
if ! dpkg -s postgresql >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
read -r ver cluster _ < <(pg_lsclusters -h | head -n 1)
pg_ctlcluster "$ver" "$cluster" status >/dev/null || pg_ctlcluster "$ver" "$cluster" start
# the password is the one in Main's passwd field
passwd=$(sed -n 's/.*String passwd = "\(.*\)";.*/\1/p' ../src/main/java/gui/Main.java)
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v pw="$passwd" <<SQL
alter role postgres password :'pw';
\i $PWD/schema.sql
SQL
