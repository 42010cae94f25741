#!/usr/bin/env bash
# Stops what start.sh started: parse-server, then PostgreSQL.
run=/tmp/lovebridge-backend
pgbin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
[ -f "$run/parse-server.pid" ] && kill "$(cat "$run/parse-server.pid")" 2>/dev/null && rm -f "$run/parse-server.pid"
if [ "$(id -u)" = 0 ]; then
  runuser -u postgres -- "$pgbin/pg_ctl" -D "$run/pg" -m fast stop >/dev/null 2>&1
else
  "$pgbin/pg_ctl" -D "$run/pg" -m fast stop >/dev/null 2>&1
fi
exit 0
