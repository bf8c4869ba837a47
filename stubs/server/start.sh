#!/bin/sh
# Starts the stand-in server by hand, in the background (idempotent: does nothing when one already
# answers). Makes the key store first. Log: stubs/server/.keys/server.log, pid: .keys/server.pid.
set -e
cd "$(dirname "$0")/../.."
sh stubs/server/keystore.sh stubs/server/.keys
if bash stubs/server/wait.sh 0; then
  echo "stand-in server already running"
  exit 0
fi
nohup java -Dstandin.log=true stubs/server/StandInServer.java stubs/server \
  > stubs/server/.keys/server.log 2>&1 < /dev/null &
echo $! > stubs/server/.keys/server.pid
bash stubs/server/wait.sh 60
echo "stand-in server running (pid $(cat stubs/server/.keys/server.pid); stop: kill \$(cat stubs/server/.keys/server.pid))"
